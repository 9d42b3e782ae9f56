/*
 * Holds one project's rule set: an id, the project it belongs to, a partner organization id of any
 * type, three rule texts (preparation, lead and commission) and an int state. The outer class only
 * wraps the nested ProjectRuleBean, which stays null until setProjectRule is called.
 */
package com.briratro.baselibrary.bean;

public class RuleLeadClientBean extends BaseBean {

    private ProjectRuleBean projectRule;

    public ProjectRuleBean getProjectRule() {
        return projectRule;
    }

    public void setProjectRule(ProjectRuleBean projectRule) {
        this.projectRule = projectRule;
    }

    public static class ProjectRuleBean {

        private int id;
        private String projectId;
        /**
         * Typed as Object, so any value can be stored. What getPartnerOrganizeId returns needs an
         * instanceof check before casting, or a ClassCastException results.
         */
        private Object partnerOrganizeId;
        /**
         * The three rules are plain Strings with no parsing, so their content is exactly what the
         * setter was given.
         */
        private String preparationRule;
        private String leadRule;
        private String commissionRule;
        private int state;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public Object getPartnerOrganizeId() {
            return partnerOrganizeId;
        }

        public void setPartnerOrganizeId(Object partnerOrganizeId) {
            this.partnerOrganizeId = partnerOrganizeId;
        }

        public String getPreparationRule() {
            return preparationRule;
        }

        public void setPreparationRule(String preparationRule) {
            this.preparationRule = preparationRule;
        }

        public String getLeadRule() {
            return leadRule;
        }

        public void setLeadRule(String leadRule) {
            this.leadRule = leadRule;
        }

        public String getCommissionRule() {
            return commissionRule;
        }

        public void setCommissionRule(String commissionRule) {
            this.commissionRule = commissionRule;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
