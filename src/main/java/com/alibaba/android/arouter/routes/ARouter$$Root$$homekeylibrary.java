/*
 * Maps the group name homekey to ARouter$$Group$$homekey. An existing homekey entry in the map
 * would be overwritten, and only the class is stored.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$homekeylibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("homekey", ARouter$$Group$$homekey.class);
  }
}
