/*
 * An install gate card for discovery, inflated from its own layout with a fixed background image.
 * The get button logs an Install gate-to-social event and then opens the store listing for a fixed
 * package name. When the activity factory reports that it is enabled, the title and subtitle are
 * replaced with alternate strings.
 */
package com.prisatro.app.social.discover.cards;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.staging.R;

import me.tango.android.widget.SmartImageView;

public class FiestaGateCard extends FrameLayout {
    public FiestaGateCard(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.social_discover2_fiesta_gate_card, this);
        SmartImageView imageView = (SmartImageView) findViewById(R.id.background_image);
        imageView.smartSetImageResource(R.drawable.discovery_fiesta_gate_bg);

        findViewById(R.id.disco2_card_get_fiesta_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the store is opened, so it is recorded even if the
                // store cannot be launched.
                AppServices.getInstance().getDiscovery2Service().getBIEventsLogger().gateToSocial(DiscoveryBIEventsLogger.GateToSocialAction.Install);
                TangoUtils.openPlayStoreListing(v.getContext(), "com.prisatro.mango");
            }
        });

        // Both texts are swapped together so that the title and subtitle always come from the same
        // string set.
        if (MainApplication.getInstance2().getActivityFactory().isEnabled()) {
            final TextView subtitle = (TextView) findViewById(R.id.disco2_fiesta_gate_subtitle);
            subtitle.setText(R.string.disco2_fiesta_gate_subtitle_badoo);
            final TextView title = (TextView) findViewById(R.id.disco2_fiesta_gate_title);
            title.setText(R.string.disco2_fiesta_gate_title_badoo);
        }
    }
}
