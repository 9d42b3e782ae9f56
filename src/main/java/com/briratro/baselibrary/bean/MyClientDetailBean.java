/*
 * Holds a client's detail record. The outer class, which extends BaseBean, carries one DataBean
 * holding the client's profile fields and a list of PurchaseStateBean entries. A DataBean is
 * filled in one of two ways: field by field through its setters, whose names match the keys of the
 * JSON sample below, or in one step from a MyClientBean.DataBean.ListBean row through its copying
 * constructor. Both nested types implement Serializable, so a DataBean and its purchase entries
 * can go through Java serialization together.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class MyClientDetailBean extends BaseBean {

    /**
     * data : {"modelArea":"1","projectType":"1","modelType":1,"customBudget":1,"customImportant":"1","accountId":"1212","customId":12,"customMobilephone":"12","customName":"12","purchaseState":[{"customRecordId":12,"projectName":"12","recordCode":"12","recordTime":"12"},{"customRecordId":12,"projectName":"12","recordCode":"12","recordTime":"12"}],"note":"","customSource":1}
     */

    private DataBean data;

    /**
     * Returns null until setData runs, so callers must check it before reading any client field
     * through it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * modelArea : 1
         * projectType : 1
         * modelType : 1
         * customBudget : 1
         * customImportant : 1
         * accountId : 1212
         * customId : 12
         * customMobilephone : 12
         * customName : 12
         * purchaseState : [{"customRecordId":12,"projectName":"12","recordCode":"12","recordTime":"12"},{"customRecordId":12,"projectName":"12","recordCode":"12","recordTime":"12"}]
         * note :
         * customSource : 1
         */

        private String modelArea;
        /**
         * The fields from modelArea through accountId are Strings even where the sample shows
         * plain numbers. They are stored and returned as given and never parsed here.
         */
        private String projectType;
        private String modelType;
        private String customBudget;
        private String customImportant;
        private String accountId;
        /**
         * customId is a primitive int, so an id that was never set reads as 0, not null.
         */
        private int customId;
        private String customMobilephone;
        private String customName;
        private String note;
        private int customSource;
        /**
         * customSex has no key in the sample above. It is filled only by the ListBean constructor
         * or by setCustomSex, and otherwise stays 0.
         */
        private int customSex;
        /**
         * Stays null until set. It holds the client's purchase records in the order supplied.
         */
        private List<PurchaseStateBean> purchaseState;

        /**
         * Leaves every String and the list null and every int 0, ready to be filled through the
         * setters.
         */
        public DataBean() {
        }

        /**
         * Copies only customId, customName, customMobilephone, customSex and customSource from the
         * summary row. accountId, the model and project fields, customImportant, customBudget,
         * note and purchaseState all stay null, so an object built here carries basic contact data
         * only until the rest is set. A null listBean throws NullPointerException at the first
         * getter call.
         */
        public DataBean(MyClientBean.DataBean.ListBean listBean) {
            customId = listBean.getCustomId();
            customName = listBean.getCustomName();
            customMobilephone = listBean.getCustomMobilephone();
            customSex = listBean.getCustomSex();
            customSource = listBean.getCustomSource();
        }

        public int getCustomId() {
            return customId;
        }

        public void setCustomId(int customId) {
            this.customId = customId;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getCustomName() {
            return customName;
        }

        public void setCustomName(String customName) {
            this.customName = customName;
        }

        public String getCustomMobilephone() {
            return customMobilephone;
        }

        public void setCustomMobilephone(String customMobilephone) {
            this.customMobilephone = customMobilephone;
        }

        public int getCustomSex() {
            return customSex;
        }

        public void setCustomSex(int customSex) {
            this.customSex = customSex;
        }

        public String getCustomImportant() {
            return customImportant;
        }

        public void setCustomImportant(String customImportant) {
            this.customImportant = customImportant;
        }

        public String getCustomBudget() {
            return customBudget;
        }

        public void setCustomBudget(String customBudget) {
            this.customBudget = customBudget;
        }

        public String getModelType() {
            return modelType;
        }

        public void setModelType(String modelType) {
            this.modelType = modelType;
        }

        public String getProjectType() {
            return projectType;
        }

        public void setProjectType(String projectType) {
            this.projectType = projectType;
        }

        public String getModelArea() {
            return modelArea;
        }

        public void setModelArea(String modelArea) {
            this.modelArea = modelArea;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getCustomSource() {
            return customSource;
        }

        public void setCustomSource(int customSource) {
            this.customSource = customSource;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean.
         */
        public List<PurchaseStateBean> getPurchaseState() {
            return purchaseState;
        }

        /**
         * Keeps the caller's list by reference, so later edits to that list change this bean too.
         */
        public void setPurchaseState(List<PurchaseStateBean> purchaseState) {
            this.purchaseState = purchaseState;
        }

        /**
         * Implements Serializable so that the elements of purchaseState can be written along with
         * their DataBean. Each instance is one purchase record.
         */
        public static class PurchaseStateBean implements Serializable {
            /**
             * customRecordId : 12
             * projectName : 12
             * recordCode : 12
             * recordTime : 12
             */

            private int customRecordId;
            /**
             * customRecordId is an int, so a missing id reads as 0. projectName, recordCode and
             * recordTime are Strings, and recordTime gets no date parsing.
             */
            private String projectName;
            private String recordCode;
            private String recordTime;

            public int getCustomRecordId() {
                return customRecordId;
            }

            public void setCustomRecordId(int customRecordId) {
                this.customRecordId = customRecordId;
            }

            public String getProjectName() {
                return projectName;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public String getRecordCode() {
                return recordCode;
            }

            public void setRecordCode(String recordCode) {
                this.recordCode = recordCode;
            }

            public String getRecordTime() {
                return recordTime;
            }

            public void setRecordTime(String recordTime) {
                this.recordTime = recordTime;
            }
        }
    }
}
