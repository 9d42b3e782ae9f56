package com.briratro.baselibrary.network;

/**
 * JSon工具类
 *
 */
public class JsonUtil {

    /**
     * Null or empty input returns "". Characters are handled by value alone, with no tracking of
     * quotes. For example {"a":1,"b":[2]} becomes lines {, tab "a":1, tab "b":[, two tabs 2, tab
     * ], and }.
     */
    public static String formatJson(String str) {
        if (str == null || "".equals(str)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        char c;

        int i, il;
        int tab = 0;
        char prev = 0;

        for (i = 0, il = str.length(); i < il; i++) {
            c = str.charAt(i);

            switch (c) {
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    tab++;
                    addIndentBlank(sb, tab);
                    break;
                case ',':
                    sb.append(c);
                    // A comma right after a backslash is kept on the same line.
                    if (prev != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, tab);
                    }
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // With more closers than openers, tab goes negative and addIndentBlank then
                    // adds nothing.
                    tab--;
                    addIndentBlank(sb, tab);
                    sb.append(c);
                    break;
                default:
                    sb.append(c);
                    break;
            }

            prev = c;
        }

        return sb.toString();
    }

    /**
     * 添加缩进(tab)
     *
     * @param sb
     * @param number
     */
    private static void addIndentBlank(StringBuilder sb, int number) {
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
    }


    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuilder outBuffer = new StringBuilder(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value left by four bits. For 4E2D the
                                // value goes 4, then 4*16+14=78, then 78*16+2=1250, then
                                // 1250*16+13=20013, which is 0x4E2D.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            // Any non-hex character among the four throws
                            // IllegalArgumentException.
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }

                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }


}
