/*
 * Registers the manager group's routes. loadInto fills the supplied atlas with seven
 * path-to-RouteMeta entries, and each entry names its target class and marks it as an ACTIVITY or
 * a FRAGMENT. The group string "manager" in each entry matches the key under which
 * ARouter$$Root$$managerlibrary registers this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.renbebex.managerlibrary.activities.HouseProxySearchActivity;
import com.renbebex.managerlibrary.activities.ManagerMainActivity;
import com.renbebex.managerlibrary.activities.ManagerRecordActivity;
import com.renbebex.managerlibrary.activities.ManagerRecordSearchActivity;
import com.renbebex.managerlibrary.fragments.HouseProxyFragment;
import com.renbebex.managerlibrary.fragments.SaleDataFragment;
import com.renbebex.managerlibrary.fragments.SaleDataFragment2;

import java.util.Map;

public class ARouter$$Group$$manager implements IRouteGroup {
  /**
   * Adds one entry per route with Map.put, so a key already present in atlas is replaced. The
   * method keeps no state of its own and returns nothing.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the mixed-case path, while the path inside RouteMeta is lowercased, for
    // example /manager/HouseProxyFragment beside /manager/houseproxyfragment.
    atlas.put("/manager/HouseProxyFragment", RouteMeta.build(RouteType.FRAGMENT, HouseProxyFragment.class, "/manager/houseproxyfragment", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/HouseProxySearchActivity", RouteMeta.build(RouteType.ACTIVITY, HouseProxySearchActivity.class, "/manager/houseproxysearchactivity", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/ManagerMainActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerMainActivity.class, "/manager/managermainactivity", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/ManagerRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerRecordActivity.class, "/manager/managerrecordactivity", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/ManagerRecordSearchActivity", RouteMeta.build(RouteType.ACTIVITY, ManagerRecordSearchActivity.class, "/manager/managerrecordsearchactivity", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/SaleDataFragment", RouteMeta.build(RouteType.FRAGMENT, SaleDataFragment.class, "/manager/saledatafragment", "manager", null, -1, Integer.MIN_VALUE));
    atlas.put("/manager/SaleDataFragment2", RouteMeta.build(RouteType.FRAGMENT, SaleDataFragment2.class, "/manager/saledatafragment2", "manager", null, -1, Integer.MIN_VALUE));
  }
}
