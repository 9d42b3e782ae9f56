/*
 * Maps the group name manager to ARouter$$Group$$manager, whose loadInto supplies the seven
 * manager routes. Only the class is stored here, not an instance.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$managerlibrary implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("manager", ARouter$$Group$$manager.class);
  }
}
