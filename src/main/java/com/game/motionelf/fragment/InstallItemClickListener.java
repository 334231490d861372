package com.game.motionelf.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.game.motionelf.downloader.DownloadTask;

import java.io.File;

/**
 * A finished download's tile opens the package installer on its file. The tag is the task.
 */
class InstallItemClickListener implements View.OnClickListener {
    final FragmentGMInstall owner;

    InstallItemClickListener(FragmentGMInstall fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        DownloadTask task = (DownloadTask) v.getTag();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(task.filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.startActivity(intent);
    }
}
