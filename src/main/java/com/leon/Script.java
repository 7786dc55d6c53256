/*
 * Loads the script asset as 16-bit little-endian text after a two-byte header and pulls values out
 * of it by tag. getScript opens the file and passes the stream to pharse. pharse builds the whole
 * string, runs the <begin>...<end> search through the shared static cursor flagStart, then fills
 * six static identifier strings from <name>...</name> pairs. Results live only in static fields,
 * so getScript must run before they are read; a tag that is absent yields an empty string.
 */
package com.leon;

import java.io.InputStream;
import java.util.Vector;

import org.loon.framework.android.game.core.resource.Resources;

public class Script {
    private static String START_FLAG = "<begin>";
    private static String END_FLAG = "<end>";
    static final int START_LENGTH = START_FLAG.length();
    static final int END_LENGTH = END_FLAG.length();
    /**
     * Shared cursor for getElem(String) and getCatalog. Each search starts from it and moves it
     * past the end marker it finds, so repeated calls walk through successive sections; pharse and
     * getCatalog reset it to 0.
     */
    public static int flagStart;

    public static String m_title;
    public static String m_author;
    public static int m_txtNum;

    public static String m_madhouseID;
    public static String m_youmiID;
    public static String m_youmiPW;
    public static String m_madhouseBannerID;
    public static String m_guoheID;
    public static String m_adwoID;
    public static final String FLAG_MADHOUSE_ID = "madhouseID";
    public static final String FLAG_YOUMI_ID = "youmiID";
    public static final String FLAG_YOUMI_PW = "youmiPW";
    public static final String FLAG_MADHOUSE_BANNER_ID = "madhouseBannerID";
    public static final String FLAG_GUOHE_ID = "guoheID";
    public static final String FLAG_ADWO_ID = "adwoID";
    public static final String RES_PATH = "assets/script.txt";

    private static String CATALOG_START_FLAG = "<catalog>";
    private static String CATALOG_END_FLAG = "</catalog>";
    static final int CATALOG_START_LENGTH = CATALOG_START_FLAG.length();
    static final int CATALOG_END_LENGTH = CATALOG_END_FLAG.length();

    MainView m_View;

    public Script(MainView mainView) {
        this.m_View = mainView;
    }

    public static void getScript() {
        try {
            InputStream ins = Resources.openResource(RES_PATH);
            // These two header bytes are discarded; the remaining bytes go to pharse.
            ins.read();  //文件头
            ins.read();
            pharse(ins);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void initData(String scr) {
        m_guoheID = getElem(scr, FLAG_GUOHE_ID);
        m_adwoID = getElem(scr, FLAG_ADWO_ID);
        m_youmiID = getElem(scr, FLAG_YOUMI_ID);
        m_youmiPW = getElem(scr, FLAG_YOUMI_PW);
        m_madhouseID = getElem(scr, FLAG_MADHOUSE_ID);
        m_madhouseBannerID = getElem(scr, FLAG_MADHOUSE_BANNER_ID);
    }

    private static void pharse(InputStream ins) {
        StringBuffer strBuf = new StringBuffer(20000);
        int low, high;
        try {
            while (true) {
                // Reads byte pairs low byte first and stops when the low read reports end of
                // stream; for example, 0x3C, 0x00 becomes '<'.
                if ((low = ins.read()) < 0)
                    break;
                high = ins.read();
                strBuf.append((char) ((high << 8) | low));
            }
            ins.close();
            flagStart = 0;
            String s0 = strBuf.toString();
            getElem(s0);
            initData(s0);
        } catch (Exception ex) {
            Tools.print(ex.toString());
        }
    }

    private static String getElem(String src) {
        boolean found = false;
        String result = "";
        // The end marker is searched from the cursor, and a section is taken only when it lies
        // after the start. The text "<begin>ab<end>" yields "ab" and moves flagStart to 14.
        int begin = src.indexOf(START_FLAG, flagStart);
        if (begin >= 0) {
            int end = src.indexOf(END_FLAG, flagStart);
            if (end > begin) {
                flagStart = end + END_LENGTH;
                result = src.substring(begin + START_LENGTH, end);
                found = true;
            }
        }
        if (!found)
            System.out.println("result2: null");
        return result;
    }

    /**
     * Builds <flag> and </flag> and always searches from the start of src; the local flagStart
     * shadows the static one and leaves it unchanged. With flag "x" and src "a<x>42</x>", it
     * returns "42".
     */
    public static String getElem(String src, String flag) {
        boolean found = false;
        String result = "";
        String START_FLAG = "<" + flag + ">";
        String END_FLAG = "</" + flag + ">";
        final int START_LENGTH = START_FLAG.length();
        final int END_LENGTH = END_FLAG.length();

        int flagStart = 0;
        int begin = src.indexOf(START_FLAG, flagStart);
        if (begin >= 0) {
            int end = src.indexOf(END_FLAG, flagStart);
            if (end > begin) {
                flagStart = end + END_LENGTH;
                result = src.substring(begin + START_LENGTH, end);
                found = true;
            }
        }
        if (!found)
            System.out.println("result2: null");
        return result;
    }

    /**
     * Collects each <catalog>...</catalog> body in order, moving flagStart past every end tag. It
     * stops at the first missing start tag, or when the next end tag does not come after the
     * start.
     */
    private static String[] getCatalog(String src) {
        Vector catalogV = new Vector();
        flagStart = 0;

        int begin, end;
        final int srcLength = src.length();
        while (flagStart < srcLength) {
            begin = src.indexOf(CATALOG_START_FLAG, flagStart);
            if (begin < 0)
                break;
            end = src.indexOf(CATALOG_END_FLAG, flagStart);
            if (end <= begin)
                break;

            flagStart = end + CATALOG_END_LENGTH;
            String result = src.substring(begin + CATALOG_START_LENGTH, end);
            catalogV.addElement(result);
        }

        final int size = catalogV.size();
        String[] catalogElems = new String[size];
        catalogV.copyInto(catalogElems);
        return catalogElems;
    }

}
