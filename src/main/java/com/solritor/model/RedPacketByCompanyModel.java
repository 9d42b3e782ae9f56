/*
 * Serializable record of a company's rule text and its list of red packet entries.
 */
package com.solritor.model;

import java.io.Serializable;
import java.util.List;

public class RedPacketByCompanyModel implements Serializable {

    public String id;
    public String companyId;
    public String companyName;
    public String ruleDesp;
    public List<RedPacketList> redpacketList;

    /**
     * Non-static inner class: each instance holds a reference to its enclosing
     * RedPacketByCompanyModel, which is serialized along with it.
     */
    public class RedPacketList implements Serializable{
        public double faceValue;
        public int valueType;
        public int redpacketType;
    }
}
