// Stand-in for JMessage (JPush IM), an IM service that can't be had here: only the members this app calls; it connects to nothing.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {

    private String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
