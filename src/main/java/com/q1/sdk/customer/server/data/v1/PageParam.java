/*
 * Holds the display settings for a customer-service page. The class has no setters, so its fields
 * are filled through the nested builder. The builder keeps its own copy of each field with the
 * same defaults, and build copies them all into a new PageParam, so one builder can produce
 * several independent objects. The two nested enums pair each constant with an int code and map
 * codes back with fundType, where any unknown code falls back to the first constant.
 */
package com.q1.sdk.customer.server.data.v1;

public class PageParam {
    /**
     * Defaults match the builder's, so new PageParam() and an untouched builder's build give the
     * same content: type Def, showMoment ALWAYS, selectIndex 0, strings null, flag false.
     */
    private PageType type = PageType.Def;
    private MomentType showMoment = MomentType.ALWAYS;
    private String title;
    private int selectIndex;
    private String welcomeHelpTip;
    private String storyNodeUserSay;
    private boolean alwaysShowHumanSupportButtonInBotPage;

    public int getSelectIndex() {
        return selectIndex;
    }

    public MomentType getShowMoment() {
        return showMoment;
    }

    public String getStoryNodeUserSay() {
        return storyNodeUserSay;
    }

    public String getTitle() {
        return title;
    }

    public PageType getType() {
        return type;
    }

    public String getWelcomeHelpTip() {
        return welcomeHelpTip;
    }

    public static final class PageParamBuilder {
        private PageType type = PageType.Def;
        private MomentType showMoment = MomentType.ALWAYS;
        private String title;
        private int selectIndex;
        private String welcomeHelpTip;
        private String storyNodeUserSay;
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public PageParamBuilder() {
        }

        public PageParamBuilder alwaysShowHumanSupportButtonInBotPage(boolean alwaysShowHumanSupportButtonInBotPage) {
            this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
            return this;
        }

        /**
         * Copies all seven fields. The builder is not reset, so later setter calls affect only
         * objects built afterwards.
         */
        public PageParam build() {
            PageParam pageParam = new PageParam();
            pageParam.storyNodeUserSay = this.storyNodeUserSay;
            pageParam.alwaysShowHumanSupportButtonInBotPage = this.alwaysShowHumanSupportButtonInBotPage;
            pageParam.type = this.type;
            pageParam.showMoment = this.showMoment;
            pageParam.selectIndex = this.selectIndex;
            pageParam.welcomeHelpTip = this.welcomeHelpTip;
            pageParam.title = this.title;
            return pageParam;
        }

        public PageParamBuilder selectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }

        /**
         * No null check: passing null replaces the ALWAYS default, and build copies the null
         * through.
         */
        public PageParamBuilder showMoment(MomentType showMoment) {
            this.showMoment = showMoment;
            return this;
        }

        public PageParamBuilder storyNodeUserSay(String storyNodeUserSay) {
            this.storyNodeUserSay = storyNodeUserSay;
            return this;
        }

        public PageParamBuilder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Likewise unchecked, so null here overrides the Def default.
         */
        public PageParamBuilder type(PageType type) {
            this.type = type;
            return this;
        }

        public PageParamBuilder welcomeHelpTip(String welcomeHelpTip) {
            this.welcomeHelpTip = welcomeHelpTip;
            return this;
        }


    }

    public boolean isAlwaysShowHumanSupportButtonInBotPage() {
        return alwaysShowHumanSupportButtonInBotPage;
    }

    /**
     * 功能开关出现时机
     */
    public enum MomentType {
        /**
         * 0 ALWAYS
         */
        ALWAYS(0),
        /**
         * 1 新人不出现
         */
        NotVisible(1),
        /**
         * 2 进入Q&A详情出现
         */
        Details(2),
        /**
         * 3
         */
        AfterVisible(3),
        ;
        private final int type;

        MomentType(int type) {
            this.type = type;
        }

        /**
         * Maps a stored int back to a constant. 0 and every value outside 1 to 3 yield ALWAYS,
         * e.g. fundType(7) returns ALWAYS, so this never returns null.
         */
        public static MomentType fundType(int value) {
            switch (value) {
                case 1:
                    return NotVisible;
                case 2:
                    return Details;
                case 3:
                    return AfterVisible;
                case 0:
                default:
                    return ALWAYS;
            }
        }

        /**
         * Inverse of fundType for 0 to 3: fundType(Details.getType()) gives Details again.
         */
        public int getType() {
            return type;
        }
    }

    public enum PageType {
        /**
         * 默认首页
         */
        Def(0),
        /**
         * 机器人
         */
        Robot(1),
        /**
         * manual
         */
        Manual(2),
        /**
         * care
         */
        Care(3),
        ;
        private final int type;

        PageType(int type) {
            this.type = type;
        }

        /**
         * Same fallback rule: fundType(-1) and fundType(4) both return Def.
         */
        public static PageType fundType(int value) {
            switch (value) {
                case 1:
                    return Robot;
                case 2:
                    return Manual;
                case 3:
                    return Care;
                case 0:
                default:
                    return Def;
            }
        }

        public int getType() {
            return type;
        }
    }

}
