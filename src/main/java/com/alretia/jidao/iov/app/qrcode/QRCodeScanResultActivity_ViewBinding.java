/*
 * Binds and clears the activity's scan-result TextView. Either constructor finds scan_result_tv in
 * a view (by default the window's decor view) and stores it on the activity. unbind nulls it and
 * works once; a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.qrcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class QRCodeScanResultActivity_ViewBinding implements Unbinder {
  private QRCodeScanResultActivity target;

  public QRCodeScanResultActivity_ViewBinding(QRCodeScanResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeScanResultActivity_ViewBinding(QRCodeScanResultActivity target, View source) {
    this.target = target;

    target.mScanResultTv = Utils.findRequiredViewAsType(source, R.id.scan_result_tv, "field 'mScanResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeScanResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScanResultTv = null;
  }
}
