/*
 * Describes one fault with its code and explanatory texts; the four getters turn a null text into
 * an empty string, so callers can use the result directly.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class WarmFault implements Serializable {
    public String title;

    public String code;

    public String causeAnalysis;

    public String consequences;

    public String knowledge;

    public String suggestion;

    /**
     * Starts false, so each fault begins collapsed.
     */
    public boolean isExpand = false;

    public String getCauseAnalysis() {
        return causeAnalysis == null ? "" : causeAnalysis;
    }

    public String getConsequences() {
        return consequences == null ? "" : consequences;
    }

    public String getKnowledge() {
        return knowledge == null ? "" : knowledge;
    }

    public String getSuggestion() {
        return suggestion == null ? "" : suggestion;
    }
}
