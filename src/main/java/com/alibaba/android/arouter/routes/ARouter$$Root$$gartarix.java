/*
 * Registers the group name channel against ARouter$$Group$$channel. It stores the class itself
 * rather than an instance, so no routes load here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$gartarix implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("channel", ARouter$$Group$$channel.class);
  }
}
