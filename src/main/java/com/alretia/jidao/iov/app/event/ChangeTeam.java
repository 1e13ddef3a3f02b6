/*
 * Carries one team id, fixed at construction and read back through getTeamId.
 */
package com.alretia.jidao.iov.app.event;

public class ChangeTeam {

    private String teamId;

    public ChangeTeam(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}
