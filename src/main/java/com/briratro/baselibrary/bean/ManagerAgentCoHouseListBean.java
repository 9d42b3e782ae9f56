/*
 * Holds one project record as private fields, each written through its setter and read back
 * unchanged through its getter, with no validation, conversion or derived value. String and Object
 * fields stay null and the int fields stay 0 until set, so readers must check for null before
 * using text such as the price or address. The class neither extends another type nor defines
 * equals or hashCode, so two records with the same values are still distinct objects and compare
 * unequal.
 */
package com.briratro.baselibrary.bean;

/**
 * 经理 我的合作楼盘列表model
 */
public class ManagerAgentCoHouseListBean {

    private String agencyStatus;
    private String cityName;
    private String companyName;
    private String countyName;
    private String fileName;
    private String projectAddress;
    /**
     * Price and area are kept as text, so a caller that needs a number must parse them, and
     * parsing fails on null or on text that is not a number.
     */
    private String projectAvgPrice;
    private String projectBuildArea;
    /**
     * Typed as Object, this field and projectLatitude, projectLongitude, projectProfiles and
     * projectSpecial accept any value, and their getters return it as Object, so a reader must
     * check the runtime type before casting; a wrong cast throws ClassCastException.
     */
    private Object projectDescribe;
    private String projectId;
    private Object projectLatitude;
    private Object projectLongitude;
    private String projectName;
    /**
     * projectPriceType, projectShowFlag and projectVrFlag are primitive ints, so an unset value
     * reads as 0 and cannot be told apart from an explicit 0.
     */
    private int projectPriceType;
    private Object projectProfiles;
    private int projectShowFlag;
    private Object projectSpecial;
    private String projectType;
    private int projectVrFlag;
    private String projectWyType;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getProjectAvgPrice() {
        return projectAvgPrice;
    }

    public void setProjectAvgPrice(String projectAvgPrice) {
        this.projectAvgPrice = projectAvgPrice;
    }

    public String getProjectWyType() {
        return projectWyType;
    }

    public void setProjectWyType(String projectWyType) {
        this.projectWyType = projectWyType;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getProjectBuildArea() {
        return projectBuildArea;
    }

    public void setProjectBuildArea(String projectBuildArea) {
        this.projectBuildArea = projectBuildArea;
    }

    /**
     * Returns the stored object itself with no copy, so a caller that changes a mutable value
     * changes this record too.
     */
    public Object getProjectSpecial() {
        return projectSpecial;
    }

    public void setProjectSpecial(Object projectSpecial) {
        this.projectSpecial = projectSpecial;
    }

    public int getProjectShowFlag() {
        return projectShowFlag;
    }

    public void setProjectShowFlag(int projectShowFlag) {
        this.projectShowFlag = projectShowFlag;
    }

    public int getProjectVrFlag() {
        return projectVrFlag;
    }

    public void setProjectVrFlag(int projectVrFlag) {
        this.projectVrFlag = projectVrFlag;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAgencyStatus() {
        return agencyStatus;
    }

    public void setAgencyStatus(String agencyStatus) {
        this.agencyStatus = agencyStatus;
    }

    public Object getProjectProfiles() {
        return projectProfiles;
    }

    public void setProjectProfiles(Object projectProfiles) {
        this.projectProfiles = projectProfiles;
    }

    public Object getProjectDescribe() {
        return projectDescribe;
    }

    public void setProjectDescribe(Object projectDescribe) {
        this.projectDescribe = projectDescribe;
    }

    public int getProjectPriceType() {
        return projectPriceType;
    }

    public void setProjectPriceType(int projectPriceType) {
        this.projectPriceType = projectPriceType;
    }

    public Object getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(Object projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public Object getProjectLatitude() {
        return projectLatitude;
    }

    public void setProjectLatitude(Object projectLatitude) {
        this.projectLatitude = projectLatitude;
    }
}
