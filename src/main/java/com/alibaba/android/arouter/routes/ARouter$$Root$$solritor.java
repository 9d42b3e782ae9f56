/*
 * Registers the group name getnetcustomer against ARouter$$Group$$getnetcustomer. It stores the
 * class object only, so that group's own loadInto is not called here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$solritor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("getnetcustomer", ARouter$$Group$$getnetcustomer.class);
  }
}
