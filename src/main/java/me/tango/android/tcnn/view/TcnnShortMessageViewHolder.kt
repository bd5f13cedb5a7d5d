/*
 * Shows one short message as an icon, a scrolling (marquee) text line and an optional
 * call-to-action button, and reports CTA clicks and auto-hide readiness to a listener. `bind`
 * fills the icon, then the text, then the button from a `TcnnMessageDisplayInfo`, and keeps the
 * bound message for later callbacks. Binding the text clears any pending handler messages and asks
 * the marquee controller to start after a delay. The controller then calls back when scrolling is
 * not needed or has finished. Either callback posts a delayed auto-hide message to `uiHandler`,
 * which `handleMessage` turns into `onReadyToAutoHide` for the current message.
 */
package me.tango.android.tcnn.view

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.v4.content.res.ResourcesCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.prisatro.app.util.VerticallyCenteredImageSpan

import java.text.NumberFormat

import me.tango.android.tcnn.R
import me.tango.android.tcnn.domain.TcnnAction
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo
import me.tango.widget.text.AlwaysRunMarqueeTextView
import me.tango.widget.text.TextViewMarqueeController

/**
 * The class is its own `Handler.Callback`, so delayed messages posted to `uiHandler` come back to
 * `handleMessage` here; it is `open` so subclasses can override `showCtaForMessage`.
 */
open class TcnnShortMessageViewHolder(override val view: View) : Handler.Callback, View.OnClickListener, TcnnMessageViewHolder, TextViewMarqueeController.Listener {

    companion object {
        /**
         * This is the only `what` value `handleMessage` acts on.
         */
        private const val msgAutoHide = 1
        private const val startMarqueeDelayMs = 3000L
        private const val autoHideDelayNoMarqueeMs = 10000L
        /**
         * Both auto-hide delays are currently 10000 ms, so the two marquee outcomes wait the same
         * time.
         */
        private const val autoHideDelayMarqueeMs = 10000L

        fun newInstance(layoutInflater: LayoutInflater,
                        group: ViewGroup?): TcnnShortMessageViewHolder {
            return TcnnShortMessageViewHolder(
                    layoutInflater.inflate(R.layout.tcnn_short_message, group, false))
        }
    }

    override var listener: TcnnMessageViewHolder.Listener? = null
    private val iconView: SimpleDraweeView = view.findViewById(R.id.tcnn_icon)
    private val messageView: AlwaysRunMarqueeTextView = view.findViewById(R.id.tcnn_message)
    private val ctaButtonView: TextView = view.findViewById(R.id.tcnn_cta_button)
    private val ctaTextProvider = TcnnActionTextProvider(view.resources)
    private val marqueeController: TextViewMarqueeController
    private val uiHandler: Handler
    /**
     * This stays null until the first `bind`, and while it is null neither a CTA click nor an
     * auto-hide reaches the listener.
     */
    protected var boundTcnnMessage: TcnnMessage? = null
    /**
     * With the default `false`, messages whose action is `MESSAGE` get no button.
     */
    protected open val showCtaForMessage: Boolean = false

    init {
        // `Handler(callback)` attaches to the looper of the constructing thread, so callbacks run
        // on that thread.
        uiHandler = Handler(this)
        ctaButtonView.setOnClickListener(this)
        marqueeController = TextViewMarqueeController(messageView)
        marqueeController.listener = this
    }

    override fun bind(tcnnMessageDisplayInfo: TcnnMessageDisplayInfo) {
        boundTcnnMessage = tcnnMessageDisplayInfo.tcnnMessage
        bindIcon(tcnnMessageDisplayInfo)
        bindText(tcnnMessageDisplayInfo)
        bindCta(tcnnMessageDisplayInfo)
    }

    private fun bindIcon(info: TcnnMessageDisplayInfo) {
        val tcnnMessage = info.tcnnMessage
        // The avatar is used only when both `useAvatarProfileId` and the thumbnail URL are
        // non-empty; an empty id falls back to `iconUrl` shown `CENTER_INSIDE`.
        val avatarInfo = if (!tcnnMessage.useAvatarProfileId.isNullOrEmpty()) info.avatarInfo else null
        val imageUrl = if (avatarInfo?.avatarThumbnailUrl.isNullOrEmpty()) null else avatarInfo?.avatarThumbnailUrl
        if (imageUrl.isNullOrEmpty()) {
            val hierarchy = iconView.hierarchy
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
            iconView.setImageURI(tcnnMessage.iconUrl)
        } else {
            val hierarchy = iconView.hierarchy
            // Avatars are cropped to fill the view and then made circular by the postprocessor.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .setPostprocessor(RoundAsCirclePostprocessor())
                    .build()

            iconView.setImageRequest(imageRequest)
        }
    }

    private fun bindText(info: TcnnMessageDisplayInfo) {
        messageView.setText(info.tcnnMessage.message)
        // Rebinding removes the previous message's pending auto-hide, so an old timer cannot hide
        // the new message early; the marquee then starts 3000 ms later.
        uiHandler.removeCallbacksAndMessages(null)
        marqueeController.startMarquee(startMarqueeDelayMs)
    }

    private val priceIcon: Drawable? by lazy {
        val drawable = ResourcesCompat.getDrawable(view.resources, R.drawable.ic_coin_12, null)
        // Bounds must be set for the image span to measure and draw the coin.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable
    }

    private fun bindCta(info: TcnnMessageDisplayInfo) {
        val tcnnMessage = info.tcnnMessage

        // The button shows if a subclass forces it or the action is anything but `MESSAGE`.
        if (showCtaForMessage || tcnnMessage.action != TcnnAction.MESSAGE) {
            val gift = info.gift
            ctaButtonView.setText(
                    if (tcnnMessage.action != TcnnAction.SEND_SELECTED_GIFT || gift == null) {
                        ctaTextProvider.getCtaButtonText(tcnnMessage.action)
                    } else {
                        SpannableStringBuilder()
                                .append(' ')
                                .apply {
                                    // The span covers index 0 to 1, so the first space is drawn as
                                    // the coin icon.
                                    setSpan(VerticallyCenteredImageSpan(priceIcon), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                .append(' ')
                                .append(NumberFormat.getInstance().format(gift.priceInCredit))
                    })

            ctaButtonView.visibility = View.VISIBLE
        } else {
            ctaButtonView.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Only clicks on the CTA button are forwarded.
        if (v == ctaButtonView) {
            val message = boundTcnnMessage ?: return
            listener?.onCtaClicked(message)
        }
    }

    override fun onTextViewMarqueeStarted(textView: TextView) {}

    override fun onTextViewMarqueeNotNeeded(textView: TextView) {
        // Text that fits without scrolling still hides on its own after the delay.
        uiHandler.sendEmptyMessageDelayed(msgAutoHide, autoHideDelayNoMarqueeMs)
    }

    override fun onTextViewMarqueeFinished(textView: TextView) {
        uiHandler.sendEmptyMessageDelayed(msgAutoHide, autoHideDelayMarqueeMs)
    }

    override fun handleMessage(message: Message?): Boolean {
        if (message?.what == msgAutoHide) {
            val boundMessage = boundTcnnMessage
            if (null != boundMessage) {
                listener?.onReadyToAutoHide(boundMessage)
            }
        }
        // Every message is reported as handled, including any `what` values other than
        // `msgAutoHide`, which are ignored.
        return true
    }
}
