/*
 * Carries a project's full detail as one flat object plus four nested lists: album images, floor
 * plans (each with its own images), receptionists and protection periods. Most values are kept as
 * text exactly as received, including prices, areas, dates and rates, so any arithmetic or
 * formatting happens in callers. Only the commission, the two switches and a few type codes are
 * numbers. Every nested class implements Serializable as well, since Java serialization of the
 * whole object fails on any field whose type does not. Each getter returns the stored object
 * itself, not a copy.
 */
package com.briratro.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The project detail (HouseDetail.data). Serializable because the whole detail is passed on to the
 * room, online selection and customer protection screens.
 */
public class HouseDetailDataBean implements Serializable {
    /** 楼盘ID */
    private String projectId;
    /** 楼盘名称 */
    private String projectName;
    /** 封面图 */
    private String projectFacepath;
    /** 均价 */
    private String projectAvgPrice;
    /** 地址 */
    private String projectAddress;
    /** 位置图 */
    private String projectAddressPic;
    /** 经度 */
    private String projectLongitude;
    /** 纬度 */
    private String projectLatitude;
    /** 佣金类型: 1 固定金额, otherwise a ratio */
    private int commissionType;
    /** 佣金值, read according to commissionType */
    private double commissionValue;
    /** 奖励金额 (元) as text, "0" or empty means none */
    private String bonusValue;
    /** 合作规则 */
    private String cooperationRules;
    /** 渠道商 */
    private String channelBusinessName;
    /** 开发商 */
    private String developName;
    /** 物业类型 */
    private String projectWyType;
    /** 最新开盘 */
    private String projectSaleDate;
    /** 预计交房 */
    private String projectHandDate;
    /** 产权年限 */
    private String projectEquityAge;
    /** 建筑类型 */
    private String projectBuildType;
    /** 装修情况 */
    private String projectFitment;
    /** 建筑面积 */
    private String projectBuildArea;
    /** 占地面积 */
    private String projectFootprint;
    /** 容积率 */
    private String projectAreaRate;
    /** 绿化率 */
    private String projectGreenRate;
    /** 车位数 */
    private String projectParkInfo;
    /** 总户数 */
    private String projectTenementCount;
    /** 物业公司 */
    private String projectWyComp;
    /** 物业费 */
    private String projectWyAmt;
    /** 楼盘介绍 */
    private String projectProfiles;
    /** VR地址 */
    private String projectVrUrl;
    /** VR封面 */
    private String projectVrCoverUrl;
    /** 视频地址 */
    private String projectVideoUrl;
    /** 视频封面 */
    private String projectVideoCoverUrl;
    /** 讲盘视频地址 */
    private String speakingVideoUrl;
    /** 讲盘视频封面 */
    private String speakingVideoCoverUrl;
    /** 全景开关 */
    private int projectPanoramaSwitch;
    /** 全景视频开关 */
    private int projectPanVideoSwitch;
    /** 楼盘相册 */
    private List<ProAlbumBean> proAlbum;
    /** 户型列表 */
    private List<ModelDateBean> modelDate;
    /** 对接人列表 */
    private List<ReceiveDataBean> dockerList;
    /** 客户保护期设置 */
    private List<OvertimeDataBean> overtimeList;

    /**
     * The id is text and null until set, so guard against null and compare it with equals.
     */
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

    /**
     * The cover address is text; null and empty both leave nothing to load, so image views need a
     * fallback for either case.
     */
    public String getProjectFacepath() {
        return projectFacepath;
    }

    public void setProjectFacepath(String projectFacepath) {
        this.projectFacepath = projectFacepath;
    }

    /**
     * The average price is text. Double.parseDouble on it throws NullPointerException when it is
     * unset and NumberFormatException on non-numeric text, so check it before converting.
     */
    public String getProjectAvgPrice() {
        return projectAvgPrice;
    }

    public void setProjectAvgPrice(String projectAvgPrice) {
        this.projectAvgPrice = projectAvgPrice;
    }

    public String getProjectAddress() {
        return projectAddress;
    }

    public void setProjectAddress(String projectAddress) {
        this.projectAddress = projectAddress;
    }

    public String getProjectAddressPic() {
        return projectAddressPic;
    }

    public void setProjectAddressPic(String projectAddressPic) {
        this.projectAddressPic = projectAddressPic;
    }

    /**
     * Longitude and latitude are kept as text with the same parsing hazards as the price: guard
     * against null and non-numeric values before building a map position from them.
     */
    public String getProjectLongitude() {
        return projectLongitude;
    }

    public void setProjectLongitude(String projectLongitude) {
        this.projectLongitude = projectLongitude;
    }

    public String getProjectLatitude() {
        return projectLatitude;
    }

    public void setProjectLatitude(String projectLatitude) {
        this.projectLatitude = projectLatitude;
    }

    /**
     * Decides how getCommissionValue is read. With type 1, a value of 3000.0 is the amount itself;
     * any other type turns the same 3000.0 into a ratio. An unset type reads as 0 and so falls on
     * the ratio side.
     */
    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    /**
     * Stored as a double, so amounts carry binary rounding (0.1 has no exact form). Format with a
     * fixed number of decimals before showing money.
     */
    public double getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(double commissionValue) {
        this.commissionValue = commissionValue;
    }

    /**
     * Null, empty and "0" all mean no bonus, so test all three. A value such as "0.00" is not
     * caught by equals("0") and would count as a bonus.
     */
    public String getBonusValue() {
        return bonusValue;
    }

    public void setBonusValue(String bonusValue) {
        this.bonusValue = bonusValue;
    }

    public String getCooperationRules() {
        return cooperationRules;
    }

    public void setCooperationRules(String cooperationRules) {
        this.cooperationRules = cooperationRules;
    }

    public String getChannelBusinessName() {
        return channelBusinessName;
    }

    public void setChannelBusinessName(String channelBusinessName) {
        this.channelBusinessName = channelBusinessName;
    }

    public String getDevelopName() {
        return developName;
    }

    public void setDevelopName(String developName) {
        this.developName = developName;
    }

    public String getProjectWyType() {
        return projectWyType;
    }

    public void setProjectWyType(String projectWyType) {
        this.projectWyType = projectWyType;
    }

    /**
     * Sale and hand-over dates are plain strings with no format or time zone applied. Sorting them
     * as strings is correct only when every value uses the same fixed-width, year-first layout.
     */
    public String getProjectSaleDate() {
        return projectSaleDate;
    }

    public void setProjectSaleDate(String projectSaleDate) {
        this.projectSaleDate = projectSaleDate;
    }

    public String getProjectHandDate() {
        return projectHandDate;
    }

    public void setProjectHandDate(String projectHandDate) {
        this.projectHandDate = projectHandDate;
    }

    public String getProjectEquityAge() {
        return projectEquityAge;
    }

    public void setProjectEquityAge(String projectEquityAge) {
        this.projectEquityAge = projectEquityAge;
    }

    public String getProjectBuildType() {
        return projectBuildType;
    }

    public void setProjectBuildType(String projectBuildType) {
        this.projectBuildType = projectBuildType;
    }

    public String getProjectFitment() {
        return projectFitment;
    }

    public void setProjectFitment(String projectFitment) {
        this.projectFitment = projectFitment;
    }

    /**
     * Areas, rates and counts from here on are all text. compareTo on them puts "10" before "9",
     * so convert them to numbers first if order matters.
     */
    public String getProjectBuildArea() {
        return projectBuildArea;
    }

    public void setProjectBuildArea(String projectBuildArea) {
        this.projectBuildArea = projectBuildArea;
    }

    public String getProjectFootprint() {
        return projectFootprint;
    }

    public void setProjectFootprint(String projectFootprint) {
        this.projectFootprint = projectFootprint;
    }

    public String getProjectAreaRate() {
        return projectAreaRate;
    }

    public void setProjectAreaRate(String projectAreaRate) {
        this.projectAreaRate = projectAreaRate;
    }

    public String getProjectGreenRate() {
        return projectGreenRate;
    }

    public void setProjectGreenRate(String projectGreenRate) {
        this.projectGreenRate = projectGreenRate;
    }

    public String getProjectParkInfo() {
        return projectParkInfo;
    }

    public void setProjectParkInfo(String projectParkInfo) {
        this.projectParkInfo = projectParkInfo;
    }

    public String getProjectTenementCount() {
        return projectTenementCount;
    }

    public void setProjectTenementCount(String projectTenementCount) {
        this.projectTenementCount = projectTenementCount;
    }

    public String getProjectWyComp() {
        return projectWyComp;
    }

    public void setProjectWyComp(String projectWyComp) {
        this.projectWyComp = projectWyComp;
    }

    public String getProjectWyAmt() {
        return projectWyAmt;
    }

    public void setProjectWyAmt(String projectWyAmt) {
        this.projectWyAmt = projectWyAmt;
    }

    public String getProjectProfiles() {
        return projectProfiles;
    }

    public void setProjectProfiles(String projectProfiles) {
        this.projectProfiles = projectProfiles;
    }

    /**
     * The VR, video and speaking-video addresses each pair with a cover field, but nothing ties
     * the two together. An address can be set while its cover is null, so check each one
     * separately.
     */
    public String getProjectVrUrl() {
        return projectVrUrl;
    }

    public void setProjectVrUrl(String projectVrUrl) {
        this.projectVrUrl = projectVrUrl;
    }

    public String getProjectVrCoverUrl() {
        return projectVrCoverUrl;
    }

    public void setProjectVrCoverUrl(String projectVrCoverUrl) {
        this.projectVrCoverUrl = projectVrCoverUrl;
    }

    public String getProjectVideoUrl() {
        return projectVideoUrl;
    }

    public void setProjectVideoUrl(String projectVideoUrl) {
        this.projectVideoUrl = projectVideoUrl;
    }

    public String getProjectVideoCoverUrl() {
        return projectVideoCoverUrl;
    }

    public void setProjectVideoCoverUrl(String projectVideoCoverUrl) {
        this.projectVideoCoverUrl = projectVideoCoverUrl;
    }

    public String getSpeakingVideoUrl() {
        return speakingVideoUrl;
    }

    public void setSpeakingVideoUrl(String speakingVideoUrl) {
        this.speakingVideoUrl = speakingVideoUrl;
    }

    public String getSpeakingVideoCoverUrl() {
        return speakingVideoCoverUrl;
    }

    public void setSpeakingVideoCoverUrl(String speakingVideoCoverUrl) {
        this.speakingVideoCoverUrl = speakingVideoCoverUrl;
    }

    /**
     * Both switches are ints that default to 0 when never set. Nothing here maps other values, so
     * test against the exact value a screen expects.
     */
    public int getProjectPanoramaSwitch() {
        return projectPanoramaSwitch;
    }

    public void setProjectPanoramaSwitch(int projectPanoramaSwitch) {
        this.projectPanoramaSwitch = projectPanoramaSwitch;
    }

    public int getProjectPanVideoSwitch() {
        return projectPanVideoSwitch;
    }

    public void setProjectPanVideoSwitch(int projectPanVideoSwitch) {
        this.projectPanVideoSwitch = projectPanVideoSwitch;
    }

    /**
     * Returns the stored list, not a copy: adding or removing through it changes this bean. It
     * stays null until set.
     */
    public List<ProAlbumBean> getProAlbum() {
        return proAlbum;
    }

    public void setProAlbum(List<ProAlbumBean> proAlbum) {
        this.proAlbum = proAlbum;
    }

    /**
     * Each plan carries its own image list, so showing every plan image means walking two levels:
     * getModelDate(), then getModelImgs() for each plan. Either level can be null.
     */
    public List<ModelDateBean> getModelDate() {
        return modelDate;
    }

    public void setModelDate(List<ModelDateBean> modelDate) {
        this.modelDate = modelDate;
    }

    public List<ReceiveDataBean> getDockerList() {
        return dockerList;
    }

    public void setDockerList(List<ReceiveDataBean> dockerList) {
        this.dockerList = dockerList;
    }

    /**
     * Nothing here stops two entries from sharing a recordCode, so a lookup that returns the first
     * match takes the earlier entry in the list.
     */
    public List<OvertimeDataBean> getOvertimeList() {
        return overtimeList;
    }

    public void setOvertimeList(List<OvertimeDataBean> overtimeList) {
        this.overtimeList = overtimeList;
    }

    /**
     * A floor plan (户型) of the project.
     */
    public static class ModelDateBean implements Serializable {
        /** 户型ID */
        private String modelId;
        /** 户型名称 */
        private String modelName;
        /** 户型结构, e.g. 3室2厅 */
        private String modelFormat;
        /** 面积 */
        private String modelArea;
        /** 均价 */
        private String modelAveragePrice;
        /** 朝向, digits 1-4 for 东南西北 (e.g. "24" is 南北) */
        private String modelDirection;
        /** 户型图 */
        private String modelFacepath;
        /** "1" when the plan has a 3D view */
        private String model3dFlag;
        /** 户型类型, 0 when unset */
        private int modelType;
        /** 物业类型, 0 when unset */
        private int modelWyType;
        /** 户型图片 */
        private List<ModelImgsBean> modelImgs;

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelFormat() {
            return modelFormat;
        }

        public void setModelFormat(String modelFormat) {
            this.modelFormat = modelFormat;
        }

        /**
         * Area and price are text, so convert them before summing or comparing. As strings, "100"
         * sorts before "90".
         */
        public String getModelArea() {
            return modelArea;
        }

        public void setModelArea(String modelArea) {
            this.modelArea = modelArea;
        }

        public String getModelAveragePrice() {
            return modelAveragePrice;
        }

        public void setModelAveragePrice(String modelAveragePrice) {
            this.modelAveragePrice = modelAveragePrice;
        }

        /**
         * The digits are read one by one: under the mapping above, "24" gives 南 and 北, and "13"
         * gives 东 and 西. The order of digits within the string is kept as received.
         */
        public String getModelDirection() {
            return modelDirection;
        }

        public void setModelDirection(String modelDirection) {
            this.modelDirection = modelDirection;
        }

        public String getModelFacepath() {
            return modelFacepath;
        }

        public void setModelFacepath(String modelFacepath) {
            this.modelFacepath = modelFacepath;
        }

        /**
         * The flag is a String, so test "1".equals(getModel3dFlag()), which also handles null.
         * Using == on strings compares references and can miss an equal value.
         */
        public String getModel3dFlag() {
            return model3dFlag;
        }

        public void setModel3dFlag(String model3dFlag) {
            this.model3dFlag = model3dFlag;
        }

        /**
         * Because 0 marks an unset code, any table of type names looked up with this value must
         * treat 0 as none rather than as a real type.
         */
        public int getModelType() {
            return modelType;
        }

        public void setModelType(int modelType) {
            this.modelType = modelType;
        }

        public int getModelWyType() {
            return modelWyType;
        }

        public void setModelWyType(int modelWyType) {
            this.modelWyType = modelWyType;
        }

        /**
         * Returns the stored list, null until set, so iterate only after a null check.
         */
        public List<ModelImgsBean> getModelImgs() {
            return modelImgs;
        }

        public void setModelImgs(List<ModelImgsBean> modelImgs) {
            this.modelImgs = modelImgs;
        }

        /**
         * An image of a floor plan.
         */
        public static class ModelImgsBean implements Serializable {
            /** 图片地址 */
            private String fileAddress;
            /** 图片说明 */
            private String content;

            /**
             * Address and caption are independent: either can be set while the other is null.
             */
            public String getFileAddress() {
                return fileAddress;
            }

            public void setFileAddress(String fileAddress) {
                this.fileAddress = fileAddress;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }

    /**
     * An image of the project album.
     */
    public static class ProAlbumBean implements Serializable {
        /** 图片地址 */
        private String fileAddress;
        /** 图片说明 */
        private String content;

        /**
         * Has the same two fields as ModelImgsBean but is a separate class. A list of one type
         * cannot be passed where the other is expected without copying each item.
         */
        public String getFileAddress() {
            return fileAddress;
        }

        public void setFileAddress(String fileAddress) {
            this.fileAddress = fileAddress;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * A receptionist (对接人) of the project, reachable by phone or IM.
     */
    public static class ReceiveDataBean implements Serializable {
        /** 对接人账号ID, also the IM user id */
        private String id;
        /** 姓名 */
        private String name;
        /** 电话 */
        private String phone;

        /**
         * The account id is kept as text, so it can be passed unchanged wherever an IM user id is
         * needed. It is null until set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The phone is kept as text so that a leading 0 or + survives; a numeric type would drop
         * it.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * One protection period of the project's client rules.
     */
    public static class OvertimeDataBean implements Serializable {
        /** 节点编码, e.g. "recordCode001" */
        private String recordCode;
        /** 时长 */
        private String recordValue;
        /** 时长单位: 1 天, 2 小时, 3 分钟, 99 无限期 */
        private int valueType;

        /**
         * Codes such as "recordCode001" are matched with equals, so case and zero padding must
         * match exactly.
         */
        public String getRecordCode() {
            return recordCode;
        }

        public void setRecordCode(String recordCode) {
            this.recordCode = recordCode;
        }

        /**
         * The duration is text and pairs with getValueType: "7" with type 1 is 7 days, with type 2
         * is 7 hours, and with type 3 is 7 minutes.
         */
        public String getRecordValue() {
            return recordValue;
        }

        public void setRecordValue(String recordValue) {
            this.recordValue = recordValue;
        }

        /**
         * The unit is a plain int with no enum, so a code outside 1, 2, 3 and 99 reaches callers
         * unchanged. An unset unit reads as 0.
         */
        public int getValueType() {
            return valueType;
        }

        public void setValueType(int valueType) {
            this.valueType = valueType;
        }
    }
}
