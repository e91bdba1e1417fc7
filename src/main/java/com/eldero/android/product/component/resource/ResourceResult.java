/*
 * Holds the flag and rows parsed from one response; resources stays null when the response has no
 * "resource" array.
 */
package com.eldero.android.product.component.resource;

import java.util.List;

public class ResourceResult {

    private String flag;
    private List<ResourceBean> resources;

    public String getFlag() {
        return flag;
    }

    public List<ResourceBean> getResources() {
        return resources;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
    }
}
