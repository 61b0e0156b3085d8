package com.telvario.magic.im.ui.conv.panel;

import com.telvario.magic.im.R;
import com.telvario.magic.im.entity.PanelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the chat's more-panel: 1 the gallery, 2 the camera sheet.
 */
public final class PanelProvider {

    private PanelProvider() {
    }

    public static List<PanelInfo> getPanels() {
        List<PanelInfo> panels = new ArrayList<>();
        panels.add(panel(1, R.drawable.im_icon_panel_album, "相册"));
        panels.add(panel(2, R.drawable.im_icon_panel_camera, "拍摄"));
        return panels;
    }

    private static PanelInfo panel(int id, int iconRes, String name) {
        PanelInfo info = new PanelInfo();
        info.id = id;
        info.iconRes = iconRes;
        info.name = name;
        return info;
    }
}
