package com.framework;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import com.appon.caltaria.Resources;

/**
 * Lists the file-system roots, then the folders and files of the folder entered, with ".." to go
 * back up. FIRE enters a folder; FIRE on a file calls the listener with this browser.
 */
public final class FileBrowser extends Control {
    private static final String UP = "..";
    private final Font font;
    private String path = "";
    private Vector entries = new Vector();
    private int selected, top;

    public FileBrowser(int width, int height, Font font) {
        this.font = font;
        setWidth(width);
        setHeight(height);
        setMode(defaultMode);
        reset();
    }

    /** The folder shown, relative to file:/// and ending in "/"; empty at the roots list. */
    public String getPath() {
        return path;
    }

    /** The URL of the selected entry. */
    public String getSelectedUrl() {
        return "file:///" + path + entries.elementAt(selected);
    }

    /** Goes back to the roots list. */
    public void reset() {
        open("");
    }

    private void open(String folder) {
        Vector list = new Vector();
        try {
            Enumeration names;
            if (folder.length() == 0) {
                names = FileSystemRegistry.listRoots();
            } else {
                list.addElement(UP);
                FileConnection connection = (FileConnection) Connector.open("file:///" + folder,
                        Connector.READ);
                names = connection.list();
                connection.close();
            }
            while (names.hasMoreElements()) {
                list.addElement(names.nextElement());
            }
        } catch (SecurityException e) {
            // The first access to the file system is where a phone refuses it.
            Resources.storagePermissionDenied = 1;
            return;
        } catch (IOException e) {
            // An unreadable folder leaves the list as it was.
            return;
        }
        path = folder;
        entries = list;
        selected = 0;
        top = 0;
    }

    private int rowHeight() {
        return font.getHeight() + 4;
    }

    boolean keyPressed(int action) {
        int step = action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0;
        if (step == 0 || selected + step < 0 || selected + step >= entries.size()) {
            return false;
        }
        selected += step;
        int rows = Math.max(1, getHeight() / rowHeight());
        top = Math.min(Math.max(top, selected - rows + 1), selected);
        return true;
    }

    void fire() {
        if (entries.isEmpty()) {
            return;
        }
        String name = (String) entries.elementAt(selected);
        if (name.equals(UP)) {
            open(path.substring(0, path.lastIndexOf('/', path.length() - 2) + 1));
        } else if (name.endsWith("/")) {
            open(path + name);
        } else {
            super.fire();
        }
    }

    public void paint(Graphics g) {
        font.setColor(0);
        for (int i = top; i < entries.size() && (i - top) * rowHeight() < getHeight(); i++) {
            int y = (i - top) * rowHeight();
            if (i == selected) {
                g.setColor(0xC8D8F0);
                g.fillRect(0, y, getWidth(), rowHeight());
            }
            font.drawString(g, (String) entries.elementAt(i), 4, y + 2);
        }
    }
}
