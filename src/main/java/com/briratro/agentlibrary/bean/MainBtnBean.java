package com.briratro.agentlibrary.bean;

/**
 * A button of the agent home grid (AgentMainContract.View.showBtn). The home page that would fill
 * it (/agent/MainFragment) is not in the tree, so nothing reads a field of it yet.
 */
public class MainBtnBean {
}
