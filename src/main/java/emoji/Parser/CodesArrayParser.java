package emoji.Parser;

/**
 * Turns an entry of the emoji arrays ("1f600", or code points joined by commas such as "1f44d,1f3fb")
 * into the text it stands for.
 */
public class CodesArrayParser {

    public static String parseLabel(String codes) {
        StringBuilder label = new StringBuilder();
        for (String code : codes.split(",")) {
            label.appendCodePoint(Integer.parseInt(code.trim(), 16));
        }
        return label.toString();
    }
}
