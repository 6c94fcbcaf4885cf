/*
 * Executes ScreenRequests in the background. dispatch shows the request's loading screen as a
 * popup, runs the work for its type on a new thread and stores the result. It then queues the
 * handler onto the UI thread through callSerially. The handler runs even when the work throws; the
 * result is then left as it was. Loading reads a FileConnection and decodes it with
 * Image.createImage. Saving encodes PNG bytes, overwrites or creates the file, then raises the
 * picture counter and stores it under Picture_Data through StorageUtil.
 */
package events;

import com.appon.caltaria.Resources;
import com.appon.util.PngEncoder;
import com.appon.util.StorageUtil;
import com.framework.FileBrowser;
import com.framework.FrameWorkMidlet;
import com.framework.ScreenManager;

import app.caltaria.screens.SaveImageScreen;
import app.ui.ImageFilters;

import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

/**
 * Runs requests off the UI thread behind their loading screen, then hands each to its handler on
 * the UI thread. Types: 2 loads the file picked in a FileBrowser, 3 to 7 apply an effect to an
 * image, 8 saves an image as a PNG at a path relative to file:///.
 */
public final class EventDispatcher {
    private static EventDispatcher instance;

    /**
     * Created on first use and shared afterwards.
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void dispatch(final ScreenRequest request) {
        // The popup is set on the calling thread before the worker starts, so it shows while the
        // work runs.
        ScreenManager.getInstance().showPopup(request.getLoadingScreen());
        new Thread() {
            public void run() {
                try {
                    request.setResult(work(request));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This step sits outside the try, so the handler is called after both success and
                // failure, and on the UI thread where screens are changed.
                FrameWorkMidlet.getDisplay().callSerially(new Runnable() {
                    public void run() {
                        request.getHandler().onResult(request);
                    }
                });
            }
        }.start();
    }

    private static Object work(ScreenRequest request) throws Exception {
        // Types other than 2 to 8 fall through to a null result.
        switch (request.getType()) {
            case 2:
                return load(((FileBrowser) request.getArg()).getSelectedUrl());
            case 3:
                return ImageFilters.toBlurredGray((Image) request.getArg());
            case 4:
                return ImageFilters.adjustSaturation((Image) request.getArg());
            case 5:
                return ImageFilters.smoothChannels((Image) request.getArg());
            case 6:
                return ImageFilters.sobelEdges((Image) request.getArg());
            case 7:
                return ImageFilters.laplacianEdges((Image) request.getArg());
            case 8:
                // Saving returns no value, so the handler sees a null result for type 8.
                save((Image) request.getArg(), (String) request.getArg2());
                return null;
        }
        return null;
    }

    /** The image in the file; null, with unsupportedFormat set, when it can't be read as one. */
    private static Image load(String url) {
        try {
            FileConnection file = (FileConnection) Connector.open(url, Connector.READ);
            try {
                InputStream in = file.openInputStream();
                try {
                    return Image.createImage(in);
                } finally {
                    in.close();
                }
            } finally {
                file.close();
            }
        } catch (Exception e) {
            // Any failure, whether opening, reading or decoding (e.g. a text file), sets the flag
            // instead of throwing, so the handler sees null together with the flag.
            Resources.unsupportedFormat = 1;
            return null;
        }
    }

    private static void save(Image image, String path) throws Exception {
        // Encoding happens before the file is opened, so an encoding failure leaves any existing
        // file untouched.
        byte[] png = PngEncoder.encode(image);
        FileConnection file = (FileConnection) Connector.open("file:///" + path, Connector.READ_WRITE);
        try {
            if (file.exists()) {
                // Truncating first removes the tail an older, longer file would otherwise leave
                // after the new bytes.
                file.truncate(0);
            } else {
                file.create();
            }
            OutputStream out = file.openOutputStream();
            try {
                out.write(png);
            } finally {
                out.close();
            }
        } finally {
            file.close();
        }
        // Reached only when the write succeeded, since any earlier exception skips these lines;
        // the counter is then persisted.
        SaveImageScreen.fileCounter++;
        StorageUtil.writeRecord("Picture_Data", StorageUtil.serialize(new Integer(SaveImageScreen.fileCounter)));
    }
}
