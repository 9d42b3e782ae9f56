/*
 * Plain holder for one visitor's identity fields plus the list of trace entries recorded for that
 * visitor.
 */
package com.solritor.model;

import java.util.List;

public class VisitorTraceModel {

    public String weiliaoId;
    public String headImg;
    public String name;
    public String phone;
    public List<TraceListData> traceList;

    public static class TraceListData {

        public int visitType;
        public String businessId;
        public String businessTitle;
        /**
         * Kept as a raw String; the nested BusinessData class is a separate type and is not the
         * type of this field.
         */
        public String businessData;
        public long visitTime;

        /**
         * Structured shape with id, image, title, description and price fields, all held as
         * strings.
         */
        public static class BusinessData {

            public String businessId;
            public String businessImg;
            public String businessTitle;
            public String businessDesp;
            public String totalPrice;
            public String unitPrice;
        }
    }
}
