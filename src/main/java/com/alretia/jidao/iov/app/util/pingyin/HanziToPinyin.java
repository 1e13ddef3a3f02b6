package com.alretia.jidao.iov.app.util.pingyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Splits text into tokens: runs of ASCII letters and digits (LATIN), single Chinese characters
 * with their uppercase toneless pinyin (PINYIN) and anything else (UNKNOWN). The pinyin comes
 * from the platform's ICU "Han-Latin" transliteration.
 */
public class HanziToPinyin {

    /**
     * Characters whose usual reading is not the one used in place names; each is replaced by a
     * character with the intended reading before lookup (重庆 chong, 长沙 chang, 厦门 xia, 蚌埠 bang).
     */
    public static final HashMap<String, String> SPECIAL = new HashMap<>();

    static {
        SPECIAL.put("重", "虫");
        SPECIAL.put("长", "常");
        SPECIAL.put("厦", "夏");
        SPECIAL.put("蚌", "棒");
    }

    private static HanziToPinyin sInstance;

    private final Transliterator mTransliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        /**
         * The original text of the token.
         */
        public String source;
        /**
         * The pinyin of a PINYIN token, or the source for the other types.
         */
        public String target;

        Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized HanziToPinyin getInstance() {
        if (sInstance == null) {
            sInstance = new HanziToPinyin();
        }
        return sInstance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null) {
            return tokens;
        }
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                latin.append(c);
                continue;
            }
            if (latin.length() > 0) {
                tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                latin.setLength(0);
            }
            String source = String.valueOf(c);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String pinyin = mTransliterator.transliterate(source).trim().toUpperCase(Locale.ENGLISH);
                tokens.add(new Token(Token.PINYIN, source, pinyin));
            } else {
                tokens.add(new Token(Token.UNKNOWN, source, source));
            }
        }
        if (latin.length() > 0) {
            tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        }
        return tokens;
    }
}
