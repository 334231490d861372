/*
 * On click, deletes the foreground app's saved config, detaches the panel and icon windows, sends
 * message 1 to FloatingWindow's configHandler, then shows a confirmation message.
 */
package com.android.selterel;

import android.view.View;

class ClearConfigClickListener implements View.OnClickListener{

    final X9KeyPanel panel;

    ClearConfigClickListener(X9KeyPanel keyPanel) {
        panel = keyPanel;
    }

    @Override
    public void onClick(View v) {
        panel.deleteConfig();
        panel.hideIcon();
        ((FloatingWindow) panel.context).configHandler.sendEmptyMessage(1);
        FloatingWindow.instance.showMessage("配置已清空");
    }
}
