/*
 * Centered dialog showing a message with a number filled in by setEnergy.
 */
package com.alretia.jidao.iov.app.util.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alretia.jidao.R;

public class LoginEnergyDialog extends BaseCenterDialog {
    public LoginEnergyDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContent() {
        return LayoutInflater.from(mContext).inflate(R.layout.login_energy_dialog, null);

    }

    /**
     * Looks the label up in the dialog's content, which the base constructor has set; for example,
     * 5 puts "5" where %d stands.
     */
    public void setEnergy(int energy) {
        TextView energyView = findViewById(R.id.login_energy);
        energyView.setText(String.format("好棒！你产生了%d新活力", energy));
    }
}
