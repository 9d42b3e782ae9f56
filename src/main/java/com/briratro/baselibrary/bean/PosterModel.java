/*
 * Serializable holder whose four values are read and written as public fields.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;

public class PosterModel implements Serializable{

    public String id;

    public String imgUrl;

    public String title;

    public String businessId;


}
