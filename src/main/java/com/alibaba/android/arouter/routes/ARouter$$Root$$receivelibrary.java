/*
 * Maps the group name receive to ARouter$$Group$$receive, whose loadInto adds the twenty-one
 * receive routes. Only the class is stored, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$receivelibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("receive", ARouter$$Group$$receive.class);
  }
}
