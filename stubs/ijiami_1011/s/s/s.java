// Stand-in for the packer's string hiding: it decodes nothing, every string reads as empty.
package ijiami_1011.s.s;

public class s {

    public static String d(byte[] data, String key) {
        return "";
    }
}
