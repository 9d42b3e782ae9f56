/*
 * Registers the mine group's routes. loadInto puts ten path-to-RouteMeta entries into the supplied
 * atlas: nine are ACTIVITY routes and one is a FRAGMENT route, all pointing at classes in the
 * minelibrary packages. Every entry carries the group string "mine", and every key begins with
 * /mine/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.briratro.minelibrary.activities.AboutActivity;
import com.briratro.minelibrary.activities.ChangeNameActivity;
import com.briratro.minelibrary.activities.CustomWebDetailActivity;
import com.briratro.minelibrary.activities.FeedBackActivity;
import com.briratro.minelibrary.activities.HeaderActivity;
import com.briratro.minelibrary.activities.HelpActivity;
import com.briratro.minelibrary.activities.InfoActivity;
import com.briratro.minelibrary.activities.IntroduceActivity;
import com.briratro.minelibrary.activities.MineActivity;
import com.briratro.minelibrary.fragments.MineFragment;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  /**
   * Writes straight into the caller's map and reads nothing back. Calling it again puts the same
   * ten keys, and each one replaces its earlier value.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key is /mine/ followed by the target's simple class name, and the RouteMeta copy of
    // that path is fully lowercased, so /mine/AboutActivity is stored as /mine/aboutactivity.
    atlas.put("/mine/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/aboutactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ChangeNameActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeNameActivity.class, "/mine/changenameactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/CustomWebDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CustomWebDetailActivity.class, "/mine/customwebdetailactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/mine/feedbackactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/HeaderActivity", RouteMeta.build(RouteType.ACTIVITY, HeaderActivity.class, "/mine/headeractivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/HelpActivity", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/mine/helpactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/InfoActivity", RouteMeta.build(RouteType.ACTIVITY, InfoActivity.class, "/mine/infoactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/IntroduceActivity", RouteMeta.build(RouteType.ACTIVITY, IntroduceActivity.class, "/mine/introduceactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/MineActivity", RouteMeta.build(RouteType.ACTIVITY, MineActivity.class, "/mine/mineactivity", "mine", null, -1, Integer.MIN_VALUE));
    // This is the only FRAGMENT entry in the group. Its type differs from the other nine, so it is
    // not handled as an activity to start.
    atlas.put("/mine/MineFragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/minefragment", "mine", null, -1, Integer.MIN_VALUE));
  }
}
