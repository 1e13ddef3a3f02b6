/*
 * Converts Chinese text to pinyin through the shared HanziToPinyin instance. Token lists are kept
 * in a static map keyed by the looked-up string, so repeat lookups skip conversion.
 * converterToFirstSpell uses only the first character and yields one uppercase letter, while
 * getPingYin converts the whole string to uppercase pinyin. Both methods read and write the same
 * map, which nothing here clears.
 */
package com.alretia.jidao.iov.app.util.pingyin;

import java.util.ArrayList;
import java.util.HashMap;

public final class PingYinUtil
{
    private static final HanziToPinyin HANZI_TO_PINYIN = HanziToPinyin.getInstance();
    /**
     * Keys are the exact strings passed to HANZI_TO_PINYIN.get. A null result is stored too, but
     * it reads back as a miss, so that string is converted again next time.
     */
    private static final HashMap<String, ArrayList<HanziToPinyin.Token>> PINYIN_CACHE = new HashMap<String, ArrayList<HanziToPinyin.Token>>();

    /**
     * 获取汉字的首字母大写
     * @param chines 汉字
     */
    public static String converterToFirstSpell(String chines)
    {
        if(chines == null || chines.length() < 1) {
            return "";
        }

        String pinyinName = "";
        // Only the first character is looked up, and SPECIAL can swap it for another string before
        // the lookup.
        String subString = chines.substring(0, 1);
        if (HanziToPinyin.SPECIAL.containsKey(subString)) {
            subString = HanziToPinyin.SPECIAL.get(subString);
        }

        ArrayList<HanziToPinyin.Token> tokens = PINYIN_CACHE.get(subString);
        if (tokens == null) {
            tokens = HANZI_TO_PINYIN.get(subString);
            PINYIN_CACHE.put(subString, tokens);
        }
        if (tokens != null && tokens.size() > 0) {
            HanziToPinyin.Token token = tokens.get(0);
            if (token != null) {
                // type 2: pinyin token
                if (token.type == 2) {
                    if (token.target != null) {
                        pinyinName = token.target;
                        if (pinyinName.length() > 0)
                        {
                            // For example, a first token with target "zhang" returns "Z".
                            return pinyinName.substring(0, 1).toUpperCase();
                        }
                    }
                }
            }
        }
        // Reached when there are no tokens or the first one is not pinyin, so the character itself
        // is returned, after any SPECIAL substitution.
        pinyinName = subString;

        return pinyinName;
    }

    /**
     * 获取汉字的大写拼音
     * @param inputString 汉字
     */
    public static String getPingYin(String inputString)
    {
        if(inputString == null || inputString.length() < 1) {
            return "";
        }
        String output = "";
        ArrayList<HanziToPinyin.Token> tokens = PINYIN_CACHE.get(inputString);
        if (tokens == null) {
            tokens = HANZI_TO_PINYIN.get(inputString);
            PINYIN_CACHE.put(inputString, tokens);
        }
        if (tokens != null && tokens.size() > 0) {
            // Pinyin tokens are uppercased and joined with no separator, while other tokens keep
            // their source text; tokens "bei" and "jing" give "BEIJING".
            for (HanziToPinyin.Token token : tokens) {
                if (token != null) {
                    // type 2: pinyin token
                    if (token.type == 2) {
                        if (token.target != null) {
                            output += token.target.toUpperCase();
                        }
                    } else {
                        if (token.source != null) {
                            output += token.source;
                        }
                    }
                }
            }
        }
        return output;
    }
}
