/*
 * Room-model detail screen taking all its behaviour from BaseHouseRoomDetailActivity.
 */
package com.briratro.houselibrary.activities;

public class HouseRoomDetailActivity extends BaseHouseRoomDetailActivity {
}
