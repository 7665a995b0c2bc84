package com.velmetia.paizhaofanyi.bean;

/**
 * A language of the picker: its name, its icon and whether it may be picked (see RootLanAdapter).
 */
public class RootLanBean {
    private String name;
    /**
     * An int, so the icon is referenced by id, not by path.
     */
    private int img;
    /**
     * True means the language may not be picked.
     */
    private boolean lock;

    public RootLanBean(String name, int img, boolean lock) {
        this.name = name;
        this.img = img;
        this.lock = lock;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public boolean isLock() {
        return lock;
    }
}
