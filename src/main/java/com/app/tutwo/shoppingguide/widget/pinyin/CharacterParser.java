/*
 * A single shared instance turns text into pinyin initials. getSelling() passes each char to
 * getFirstLetter(), which encodes it in GB2312, joins the two bytes into one code, and picks the
 * letter of the highest start code at or below it. Any char without a letter is copied unchanged.
 */
package com.app.tutwo.shoppingguide.widget.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于联系人按字母排序、检索。
 * GB2312 一级汉字(0xB0A1-0xD7F9，3755 个常用字)按拼音排列，按编码所在的区间即可得到声母；
 * 其他字符(字母、数字、二级汉字等)原样保留。例如 getSelling("张三abc") 得到 "ZSabc"
 */
public class CharacterParser {

    // 每个首字母在 GB2312 一级汉字中的起始编码(没有 I、U、V 开头的拼音)
    private static final int[] LETTER_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    /**
     * LETTERS[i] belongs to LETTER_STARTS[i]; both arrays have 23 entries, and the start codes
     * must stay ascending for the backward search to work.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'
    };
    private static final int LEVEL1_END = 0xD7F9;

    /**
     * Created eagerly and holds no state, so one instance serves all callers.
     */
    private static CharacterParser instance = new CharacterParser();

    public static CharacterParser getInstance() {
        return instance;
    }

    private CharacterParser() {
    }

    /**
     * 把字符串里的一级汉字换成拼音首字母(大写)，其余字符不变
     */
    public String getSelling(String chs) {
        // chs must not be null, because chs.length() is called on it.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            char letter = getFirstLetter(c);
            // 0 means no initial was found, so the original char is kept.
            buffer.append(letter == 0 ? c : letter);
        }
        return buffer.toString();
    }

    // 一级汉字的首字母，不是一级汉字返回 0
    private char getFirstLetter(char c) {
        // ASCII chars skip the encoding step and stay as they are.
        if (c < 0x80) {
            return 0;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
        // Chars that GB2312 does not encode as exactly two bytes are left unchanged.
        if (bytes.length != 2) {
            return 0;
        }
        // Masking with 0xFF undoes Java's signed bytes; for example, bytes 0xC1 and 0xA2 form
        // 0xC1A2 rather than a negative int.
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        if (code < LETTER_STARTS[0] || code > LEVEL1_END) {
            return 0;
        }
        // Scans from the highest start downward and returns the first start the code reaches; a
        // code between LETTER_STARTS[1] and LETTER_STARTS[2] gives 'B'.
        for (int i = LETTER_STARTS.length - 1; i >= 0; i--) {
            if (code >= LETTER_STARTS[i]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
