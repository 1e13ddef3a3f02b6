/*
 * Read-only holder for one energy tool's id, name, URL, energy amount, times count and ratio. The
 * class has getters only, so nothing in it changes these values.
 */
package com.alretia.jidao.iov.app.webserver.result.star;

public class EnergyTool {
    private int toolId;
    private String toolName;
    private String toolUrl;
    private int energy;
    private int times;
    private float ratio;

    public int getEnergy() {
        return energy;
    }

    public float getRatio() {
        return ratio;
    }

    public int getTimes() {
        return times;
    }

    public int getToolId() {
        return toolId;
    }

    public String getToolName() {
        return toolName;
    }

    public String getToolUrl() {
        return toolUrl;
    }
}
