package com.briratro.baselibrary.header;

/**
 * 方法类名    描述：头部栏事件
 * <p>
 * type names the header item that was tapped (HeaderHelper.BACK_IMG, RIGHT_IMG_1 and so on); a
 * listener receives the event only when it was added for the same type. The dispatcher sets
 * itself as target before any listener runs.
 */
public class Event {

    /**
     * 事件类型
     */
    public String type;

    /**
     * 派发事件的对象
     */
    private Object target;

    public Event(String type) {
        this.type = type;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
