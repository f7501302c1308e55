/*
 * Registry of startup steps: each constant pairs an ActionType phase with the InitAction instance
 * that performs it. InitManager groups the constants by phase in declaration order, so moving a
 * constant changes when it runs within its phase.
 */
package com.brasabex.bishe.start.init;

/**
 * 初始化步骤 的注册中心 <br>
 * 初始化的分类和顺序请参考注释 <br>
 */
public enum InitActionForm {
    
    /**
     * ++++++++++++++++++++++++++++++
     * 核心、无网络、无IO初始化
     * ++++++++++++++++++++++++++++++
     */
    MY_SETTING(ActionType.ACTION_CORE_NONE_IO, new NoopInitAction()),
    
    /**
     * Registered with DisabledInitAction, so this step does no work.
     */
    CUBE_IMAGE(ActionType.ACTION_CORE_NONE_IO, new DisabledInitAction()),
    
    /**
     * Runs CacheCenterInitAction, which initializes the cache store and the login manager.
     */
    IMAGE_MEMORY(ActionType.ACTION_CORE_NONE_IO, new CacheCenterInitAction()),
    
    DEBUG_MODE(ActionType.ACTION_CORE_NONE_IO, new DebugModeInitAction()),

    /**
     * ++++++++++++++++++++++++++++++
     * 核心、IO初始化
     * ++++++++++++++++++++++++++++++
     */
    
    PB_HOST_JUMP(ActionType.ACTION_CORE_IO, new NoopInitAction()),
    
    MTOP(ActionType.ACTION_CORE_IO, new NoopInitAction()),

    /**
     *-------------------------------
     * 非核心、IO初始化
     *-------------------------------
     */

    SERVER_TIME(ActionType.ACTION_NORMAL_IO, new ServerTimeInitAction()),

    URL_WHITE_LIST(ActionType.ACTION_NORMAL_IO, new UrlWhiteListInitAction()),
    ;

    private ActionType actionType;
    private InitAction initAction;


    InitActionForm(ActionType actionType, InitAction initAction) {
        this.actionType = actionType;
        this.initAction = initAction;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * InitManager groups the constants only once, in its static block, so changing the type
     * afterwards does not move a constant to another phase.
     */
    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public InitAction getInitAction() {
        return initAction;
    }

    /**
     * InitManager reads the action when a phase runs, so a replacement set before init takes
     * effect.
     */
    public void setInitAction(InitAction initAction) {
        this.initAction = initAction;
    }

    enum ActionType {

        ACTION_CORE_NONE_IO(0, "核心_无网络_无IO"),

        ACTION_CORE_IO(1, "核心_IO"),

        /**
         * Shares the number 1 with ACTION_CORE_IO. InitManager tells phases apart by the constant
         * itself, not by this number.
         */
        ACTION_NORMAL_IO(1, "非核心_IO"),;


        private int type;
        private String name;


        ActionType(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
