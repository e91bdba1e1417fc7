/*
 * Binds a list of InfoBean rows to fifteen row layouts and plays the audio rows through one static
 * MediaPlayer shared by every instance of the class. getView calls getItemViewType first, which
 * picks a layout from the bean's list type and image URL and also reloads the save-flow preference
 * that the image loaders read. getView then inflates a layout or reuses a recycled one, binds
 * text, and sizes and loads images. An audio click goes through network and URL checks into
 * playAudio, which creates, toggles or replaces the player. The prepared callbacks, the error
 * callbacks and a once-a-second timer share playState, playingPosition, duration, currentPosition
 * and the beans' checked flags, and redraw the list with notifyDataSetChanged.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ClickUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.ViewFinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 内容摘要：新闻列表适配器
 */

@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {

    /**
     * Used as the context for inflating, colors and the player's data source, and for
     * runOnUiThread in the progress task.
     */
    private Activity activity;

    /**
     * Backing list for all rows. setItems swaps in the caller's list without copying it, so later
     * appends and checked-flag writes go to that list.
     */
    private List<InfoBean> items = new ArrayList<InfoBean>();

    /**
     * Set on every getItemViewType call from the preference. When true, images get their
     * placeholder and the video thumbnail is not loaded. It stays null until the first
     * getItemViewType call, so loadImageBig and loadImageSmall, which unbox it, depend on getView
     * calling getItemViewType first.
     */
    private Boolean saveFlowEnabled;
    /**
     * Static, so one player serves the whole process: starting audio in any adapter replaces the
     * player another adapter was using, and releaseAudio sets it back to null.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Row index last passed to playAudio. A tap on that same row while playState is non-zero
     * pauses or resumes instead of restarting. It stays -1 in an adapter that has never played,
     * and releaseAudio checks for that.
     */
    private int playingPosition = -1;//播放位置
    private int playState = 0;      //播放状态0 初始化 1 播放 2 暂停
    /**
     * At most one timer and one task exist. startTimer creates them only when they are null, and
     * stopTimer cancels both and sets them to null.
     */
    private Timer progressTimer;
    private TimerTask progressTask;
    /**
     * Whole seconds taken from getDuration()/1000; for example, 125400 ms gives 125.
     */
    private int duration;   //总时长
    /**
     * Playback position in whole seconds, refreshed by the progress task and reset to 0 on a new
     * start, on an error or when playback finishes.
     */
    private int currentPosition = 0;  //当前播放时间

    public InfoListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 栏目更多接口监听
     */
    public interface OnMoreClickListener {
        /**
         * Receives the resource id of the bean whose "more" button was tapped.
         */
        void onMoreClick(String resourceId);
    }

    /**
     * onColumnMore calls this with no null check, so it must be set before a "more" row can be
     * tapped.
     */
    private OnMoreClickListener moreListener;

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the row index, so it refers to a different bean after setItems or a change in
     * order.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    // 只有标题
    private final int typeTitleOnly = 0;
    // 标题+时间
    private final int typeTitleTime = 1;
    // 标题+摘要,无图
    private final int typeNoPic = 2;
    // 标题+内容+缩略图(左)
    private final int typeLeftPic = 3;
    // 标题+内容+缩略图(右)
    private final int typeRightPic = 4;
    // 标题+内容+三张图
    private final int typeThreePic = 5;
    // 大图
    private final int typeBigPic = 6;
    // 左大图,右两小图
    private final int typeLeftOneRightTwo = 7;
    // 左面两张小图,右面一张大图
    private final int typeLeftTwoRightOne = 8;
    // 图文评论
    private final int typeLeftPicComment = 9;
    // 视频大图
    private final int typeBigVideo = 10;
    // 视频小图
    private final int typeLeftVideo = 11;
    // 标签
    private final int typeTag = 12;
    // 音频
    private final int typeAudio = 13;
    //栏目更多
    private final int typeMore = 14;

    /**
     * Maps list type "1" to "14" onto types 0 to 13 in order. Types "4" and "5" fall back to
     * typeTitleTime when the image URL is null or empty; for example, "4" with an empty URL gives
     * 1. Any other non-empty list type also gives typeTitleTime, and a null or empty one gives
     * typeMore (14).
     */
    @Override
    public int getItemViewType(int position) {
        // Read on every call, so a changed setting applies from the next bind. This side effect is
        // what initialises saveFlowEnabled before getView loads any image.
        saveFlowEnabled = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen", false);
        InfoBean item = items.get(position);
        String srcImg = item.getImageUrl();
        String listType = item.getListType();

        if ("1".equals(listType)) {
            return typeTitleOnly;

        } else if ("2".equals(listType)) {
            return typeTitleTime;

        } else if ("3".equals(listType)) {
            return typeNoPic;

        } else if ("4".equals(listType)) {
            if (srcImg == null || "".equals(srcImg)) {
                return typeTitleTime;
            }
            return typeLeftPic;

        } else if ("5".equals(listType)) {
            if (srcImg == null || "".equals(srcImg)) {
                return typeTitleTime;
            }
            return typeRightPic;

        } else if ("6".equals(listType)) {
            return typeThreePic;

        } else if ("7".equals(listType)) {
            return typeBigPic;

        } else if ("8".equals(listType)) {
            return typeLeftOneRightTwo;

        } else if ("9".equals(listType)) {
            return typeLeftTwoRightOne;

        } else if ("10".equals(listType)) {
            return typeLeftPicComment;

        } else if ("11".equals(listType)) {
            return typeBigVideo;

        } else if ("12".equals(listType)) {
            return typeLeftVideo;

        } else if ("13".equals(listType)) {
            return typeTag;

        } else if ("14".equals(listType)) {
            return typeAudio;

        } else if (listType != null && !"".equals(listType)) {
            return typeTitleTime;

        } else {
            return typeMore;
        }

    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to be below this count; 15 covers types
        // 0 to 14.
        return 15;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Must run before any image loading below, because it refreshes saveFlowEnabled.
        int type = getItemViewType(position);

        InfoBean infoBean = items.get(position);
        String titleContent = infoBean.getTitleText();
        String subContent = infoBean.getTitleSubText();
        // Stays empty when the bean has no time, so time views show nothing.
        String _time = "";
        if (!StringUtils.isEmpty(infoBean.getTime())) {
            // The time is a numeric string given to TimeUtils.formatTime. A non-numeric value
            // makes Long.parseLong throw NumberFormatException, while an empty one leaves the time
            // blank.
            _time = TimeUtils.formatTime(Long.parseLong(infoBean.getTime()));
        }
        String infoType = infoBean.getInfoType();
        String poiType = infoBean.getPoiType();

        // The image URL may hold several URLs separated by commas. srcImg, srcImg2 and srcImg3
        // take the first three; srcImg1 is the first with "_middle" changed to "_big" and is used
        // by the big layouts. For example, "a_middle.jpg,b.jpg" gives srcImg "a_middle.jpg",
        // srcImg1 "a_big.jpg", srcImg2 "b.jpg" and srcImg3 "".
        String srcImg = "";
        String srcImg1 = "";
        String srcImg2 = "";
        String srcImg3 = "";
        String listImgUrl = infoBean.getImageUrl();
        if (listImgUrl != null && !"".equals(listImgUrl)) {
            if (listImgUrl.contains(",")) { // 存在多图
                String[] listImg = listImgUrl.split(",");
                srcImg1 = listImg[0].replaceAll("_middle", "_big");
                // String.split drops trailing empty parts, so a value such as "a.jpg," contains a
                // comma yet splits into one element.
                if (listImg.length == 1) {
                    srcImg = listImg[0];
                    srcImg2 = "";
                    srcImg3 = "";
                } else if (listImg.length == 2) {
                    srcImg = listImg[0];
                    srcImg2 = listImg[1];
                    srcImg3 = "";
                } else if (listImg.length >= 3) {
                    srcImg = listImg[0];
                    srcImg2 = listImg[1];
                    srcImg3 = listImg[2];
                }

            } else { // 只有一张图
                srcImg = listImgUrl;
                srcImg1 = listImgUrl.replaceAll("_middle", "_big");
                srcImg2 = "";
                srcImg3 = "";
            }

        }

        boolean checkRead = infoBean.isRead();
        String source = infoBean.getSource();
        int commentNum = infoBean.getCommentCount();
        String video_url = infoBean.getUrl();

        // Only the holder for this row's type is assigned; the rest stay null.
        TitleOnlyHolder titleOnlyHolder = null;// 仅标题
        TitleTimeHolder titleTimeHolder = null;// 标题+时间
        NoPicHolder noPicHolder = null;// 标题+摘要,无图
        LeftPicHolder leftPicHolder = null;// 标题+内容+缩略图(左)
        RightPicHolder rightPicHolder = null;// 标题+内容+缩略图(右)
        ThreePicHolder threePicHolder = null;// 标题+内容+三张图
        BigPicHolder bigPicHolder = null;// 大图
        LeftOneRightTwoHolder leftOneRightTwoHolder = null;// 左大图,右两小图
        LeftTwoRightOneHolder leftTwoRightOneHolder = null;// 左面两张小图,右面一张大图
        LeftPicCommentHolder leftPicCommentHolder = null;// 图文评论
        BigVideoHolder bigVideoHolder = null;// 视频大图
        LeftVideoHolder leftVideoHolder = null;// 视频小图

        switch (type) {

            case typeTitleOnly:// 仅标题

                // Holder pattern: on the first inflation the child views are found once and stored
                // in the view's tag. ListView passes a recycled view only for the same view type,
                // so the cast in the else branch gets the matching holder class.
                if (convertView == null) {
                    titleOnlyHolder = new TitleOnlyHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_onlytitle, parent, false);
                    titleOnlyHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    convertView.setTag(titleOnlyHolder);
                } else {
                    titleOnlyHolder = (TitleOnlyHolder) convertView.getTag();
                }

                titleOnlyHolder.titleView.setText(infoBean.getTitleText());
                // Read rows use a different title color from unread ones.
                titleOnlyHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                break;

            case typeTitleTime:// 标题+时间

                if (convertView == null) {
                    titleTimeHolder = new TitleTimeHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_titletime, parent, false);
                    titleTimeHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    titleTimeHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    titleTimeHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    convertView.setTag(titleTimeHolder);
                } else {
                    titleTimeHolder = (TitleTimeHolder) convertView.getTag();
                }

                // Depending on infoType, bindTypeIcon either shows the time or replaces it with an
                // icon and empty text.
                bindTypeIcon(infoType, poiType, _time, titleTimeHolder.timeView);
                titleTimeHolder.titleView.setText(titleContent);
                titleTimeHolder.sourceView.setText(source);
                titleTimeHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                break;

            case typeNoPic:// 标题+摘要,无图

                if (convertView == null) {
                    noPicHolder = new NoPicHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_nopic, parent, false);
                    noPicHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    noPicHolder.contentView = convertView.findViewById(R.id.infolist_item_content);
                    noPicHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    convertView.setTag(noPicHolder);
                } else {
                    noPicHolder = (NoPicHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, noPicHolder.timeView);
                // Titles longer than 25 characters are cut to 25 plus an ellipsis; a 30-character
                // title shows its first 25 characters followed by "…".
                if (titleContent.length() > 25) {
                    noPicHolder.titleView.setText(titleContent.subSequence(0, 25) + "…");
                } else {
                    noPicHolder.titleView.setText(titleContent);
                }
                noPicHolder.contentView.setText(subContent);
                noPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                break;

            case typeLeftPic:// 标题+内容+缩略图(左)

                if (convertView == null) {
                    leftPicHolder = new LeftPicHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    leftPicHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    leftPicHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    leftPicHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    leftPicHolder.imageView = convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(leftPicHolder);
                } else {
                    leftPicHolder = (LeftPicHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, leftPicHolder.timeView);
                leftPicHolder.titleView.setText(titleContent);
                leftPicHolder.sourceView.setText(source);
                leftPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                loadImageSmall(leftPicHolder.imageView, srcImg);
                break;

            case typeRightPic:// 标题+内容+缩略图(右)

                if (convertView == null) {
                    rightPicHolder = new RightPicHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_rightpic, parent, false);
                    rightPicHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    rightPicHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    rightPicHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    rightPicHolder.imageView = convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(rightPicHolder);
                } else {
                    rightPicHolder = (RightPicHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, rightPicHolder.timeView);
                rightPicHolder.titleView.setText(titleContent);
                rightPicHolder.sourceView.setText(source);
                rightPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                loadImageSmall(rightPicHolder.imageView, srcImg);

                break;

            case typeThreePic:// 标题+内容+三张图

                if (convertView == null) {
                    threePicHolder = new ThreePicHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_threepic, parent, false);
                    threePicHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    threePicHolder.imageView1 = convertView.findViewById(R.id.imageView1);
                    threePicHolder.imageView2 = convertView.findViewById(R.id.imageView2);
                    threePicHolder.imageView3 = convertView.findViewById(R.id.imageView3);
                    threePicHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    threePicHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    convertView.setTag(threePicHolder);
                } else {
                    threePicHolder = (ThreePicHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, threePicHolder.timeView);
                threePicHolder.titleView.setText(titleContent);
                threePicHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                threePicHolder.sourceView.setText(source);
                // Each third of the screen width, after 44 dp of margins, sets the image width;
                // the height is two thirds of that. For example, if dp2px(44) is 132 on a 1080-px
                // screen, the width is 316 and the height 210. Only the height is applied, and the
                // three images share one LayoutParams object.
                int imgWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44.0F)) / 3;
                int imgHeight = imgWidth * 2 / 3;
                LinearLayout.LayoutParams image1LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, imgHeight);
                threePicHolder.imageView1.setLayoutParams(image1LayoutParams);
                threePicHolder.imageView2.setLayoutParams(image1LayoutParams);
                threePicHolder.imageView3.setLayoutParams(image1LayoutParams);
                loadImageSmall(threePicHolder.imageView1, srcImg);
                loadImageSmall(threePicHolder.imageView2, srcImg2);
                loadImageSmall(threePicHolder.imageView3, srcImg3);
                break;

            case typeBigPic:// 大图

                if (convertView == null) {
                    bigPicHolder = new BigPicHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigpic, parent, false);
                    bigPicHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    bigPicHolder.imageView = convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(bigPicHolder);
                } else {
                    bigPicHolder = (BigPicHolder) convertView.getTag();
                }

                bigPicHolder.titleView.setText(titleContent);
                bigPicHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                // Full screen width at a 2:1 ratio; for example, 1080 px wide gives 540 px high.
                // The big-image URL variant srcImg1 is used.
                int itemBigPicWidth = ScreenUtils.getScreenWidth();
                int itemBigPicHeight = itemBigPicWidth / 2;
                LinearLayout.LayoutParams bigPicLayout = new LinearLayout.LayoutParams(itemBigPicWidth, itemBigPicHeight);
                bigPicHolder.imageView.setLayoutParams(bigPicLayout);
                loadImageBig(bigPicHolder.imageView, srcImg1);
                break;

            case typeLeftOneRightTwo:// 左大图,右两小图

                if (convertView == null) {
                    leftOneRightTwoHolder = new LeftOneRightTwoHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftonerighttwo, parent, false);
                    leftOneRightTwoHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    leftOneRightTwoHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    leftOneRightTwoHolder.bigImageView = convertView.findViewById(R.id.bigimage);
                    leftOneRightTwoHolder.smallImageView1 = convertView.findViewById(R.id.small1);
                    leftOneRightTwoHolder.smallImageView2 = convertView.findViewById(R.id.small2);
                    convertView.setTag(leftOneRightTwoHolder);
                } else {
                    leftOneRightTwoHolder = (LeftOneRightTwoHolder) convertView.getTag();
                }

                leftOneRightTwoHolder.titleView.setText(titleContent);
                leftOneRightTwoHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                leftOneRightTwoHolder.timeView.setText(_time);
                // The big image takes two thirds of the screen width after 34 dp of margins, at a
                // 3:2 ratio. Each small image is half as wide and shares the big height less 10
                // dp. For example, a 1080-px screen with dp2px(34)=102 and dp2px(10)=30 gives
                // 652x434 big and 326x202 small.
                int oneImageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) * 2 / 3;
                int oneImageHeight = oneImageWidth * 2 / 3;
                int twoImageWidth = oneImageWidth / 2;
                int twoImageHeight = (oneImageHeight - DensityUtils.dp2px(10.0F)) / 2;
                LinearLayout.LayoutParams leftOneLayout = new LinearLayout.LayoutParams(oneImageWidth, oneImageHeight);
                LinearLayout.LayoutParams rightTwoLayout = new LinearLayout.LayoutParams(twoImageWidth, twoImageHeight);
                leftOneRightTwoHolder.bigImageView.setLayoutParams(leftOneLayout);
                leftOneRightTwoHolder.smallImageView1.setLayoutParams(rightTwoLayout);
                leftOneRightTwoHolder.smallImageView2.setLayoutParams(rightTwoLayout);
                loadImageSmall(leftOneRightTwoHolder.bigImageView, srcImg);
                loadImageSmall(leftOneRightTwoHolder.smallImageView1, srcImg2);
                loadImageSmall(leftOneRightTwoHolder.smallImageView2, srcImg3);
                break;

            case typeLeftTwoRightOne:// 左面两张小图,右面一张大图

                if (convertView == null) {
                    leftTwoRightOneHolder = new LeftTwoRightOneHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_lefttworightone, parent, false);
                    leftTwoRightOneHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    leftTwoRightOneHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    leftTwoRightOneHolder.smallImageView1 = convertView.findViewById(R.id.small1);
                    leftTwoRightOneHolder.smallImageView2 = convertView.findViewById(R.id.small2);
                    leftTwoRightOneHolder.bigImageView = convertView.findViewById(R.id.bigimage);
                    convertView.setTag(leftTwoRightOneHolder);
                } else {
                    leftTwoRightOneHolder = (LeftTwoRightOneHolder) convertView.getTag();
                }

                leftTwoRightOneHolder.titleView.setText(titleContent);
                leftTwoRightOneHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                leftTwoRightOneHolder.timeView.setText(_time);
                // Same sizing as the left-one-right-two layout. leftTwoLayout is the big size and
                // goes on the big image; rightOneLayout is the small size for both small images.
                int bigImageWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34.0F)) * 2 / 3;
                int bigImageHeight = bigImageWidth * 2 / 3;
                int smallImageWidth = bigImageWidth / 2;
                int smallImageHeight = (bigImageHeight - DensityUtils.dp2px(10.0F)) / 2;
                LinearLayout.LayoutParams leftTwoLayout = new LinearLayout.LayoutParams(bigImageWidth, bigImageHeight);
                LinearLayout.LayoutParams rightOneLayout = new LinearLayout.LayoutParams(smallImageWidth, smallImageHeight);
                leftTwoRightOneHolder.bigImageView.setLayoutParams(leftTwoLayout);
                leftTwoRightOneHolder.smallImageView1.setLayoutParams(rightOneLayout);
                leftTwoRightOneHolder.smallImageView2.setLayoutParams(rightOneLayout);
                loadImageSmall(leftTwoRightOneHolder.bigImageView, srcImg);
                loadImageSmall(leftTwoRightOneHolder.smallImageView1, srcImg2);
                loadImageSmall(leftTwoRightOneHolder.smallImageView2, srcImg3);
                break;

            case typeLeftPicComment:// 图文评论

                if (convertView == null) {
                    leftPicCommentHolder = new LeftPicCommentHolder();
                    // Reuses the left-picture layout; the source slot shows the comment count
                    // instead of the source.
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic, parent, false);
                    leftPicCommentHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    leftPicCommentHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    leftPicCommentHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    leftPicCommentHolder.imageView = convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(leftPicCommentHolder);
                } else {
                    leftPicCommentHolder = (LeftPicCommentHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, leftPicCommentHolder.timeView);
                leftPicCommentHolder.titleView.setText(titleContent);
                // A count of 12 shows "12评"; zero or a negative count clears the text so a
                // recycled row does not show an old count.
                if (commentNum > 0) {
                    leftPicCommentHolder.sourceView.setText(commentNum + "评");
                } else {
                    leftPicCommentHolder.sourceView.setText("");
                }
                leftPicCommentHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                loadImageSmall(leftPicCommentHolder.imageView, srcImg);
                break;

            case typeBigVideo:// 视频大图

                if (convertView == null) {
                    bigVideoHolder = new BigVideoHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_bigvideo, parent, false);
                    bigVideoHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    bigVideoHolder.videoPlayer = convertView.findViewById(R.id.infolist_item_video);
                    convertView.setTag(bigVideoHolder);
                } else {
                    bigVideoHolder = (BigVideoHolder) convertView.getTag();
                }

                bigVideoHolder.titleView.setText(titleContent);
                // Sets a static field on the player class, so it applies to every player and not
                // just this row.
                cn.jzvd.JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
                bigVideoHolder.videoPlayer.setUp(video_url, 1, "");
                bigVideoHolder.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // With save-flow on, the thumbnail is left as it is rather than set to a
                // placeholder.
                if (!saveFlowEnabled) {
                    loadImageBig(bigVideoHolder.videoPlayer.thumbImageView, srcImg1);
                }
                break;


            case typeLeftVideo:// 视频小图

                if (convertView == null) {
                    leftVideoHolder = new LeftVideoHolder();
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftvideo, parent, false);
                    leftVideoHolder.titleView = convertView.findViewById(R.id.infolist_item_title);
                    leftVideoHolder.timeView = convertView.findViewById(R.id.infolist_item_time);
                    leftVideoHolder.sourceView = convertView.findViewById(R.id.infolist_item_source);
                    leftVideoHolder.imageView = convertView.findViewById(R.id.infolist_item_image);
                    convertView.setTag(leftVideoHolder);
                } else {
                    leftVideoHolder = (LeftVideoHolder) convertView.getTag();
                }

                bindTypeIcon(infoType, poiType, _time, leftVideoHolder.timeView);
                leftVideoHolder.titleView.setText(titleContent);
                leftVideoHolder.sourceView.setText(source);
                leftVideoHolder.titleView.setTextColor(ContextCompat.getColor(activity, checkRead ? R.color.list_title_isread : R.color.list_title_color));
                loadImageSmall(leftVideoHolder.imageView, srcImg);
                break;

            case typeTag:// 标签
                // Tag rows ignore convertView and inflate a new layout on every bind, looking up
                // their views each time through ViewFinder.
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_tag, parent, false);
                TextView tag_title = ViewFinder.find(convertView, R.id.infolist_item_title);
                TextView tag_time = ViewFinder.find(convertView, R.id.infolist_item_time);
                TextView item_tag = ViewFinder.find(convertView, R.id.item_tag);
                ImageView tag_image = ViewFinder.find(convertView, R.id.infolist_item_image);

                tag_title.setText(titleContent);
                tag_time.setText(_time);

                String tagColor = infoBean.getTagColor();
                String tagName = infoBean.getTagName();
                loadImageSmall(tag_image, srcImg);

                // With no tag name the badge is hidden. Otherwise tagColor goes through
                // Color.parseColor, which throws IllegalArgumentException for a string it cannot
                // parse, so the color must be valid whenever a name is set.
                if (tagName == null || tagName.equals("")) {
                    item_tag.setVisibility(View.GONE);
                } else {
                    item_tag.setVisibility(View.VISIBLE);
                    item_tag.setText(tagName);
                    item_tag.setTextColor(Color.parseColor(tagColor));
                }
                break;

            case typeAudio:// 音频
                String audioUrl = infoBean.getAudioUrl();
                // Audio rows also inflate a new layout on every bind, so each bind creates new
                // views and a new click listener.
                convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_item_leftpic_audio, parent, false);
                TextView audio_title = ViewFinder.find(convertView, R.id.infolist_item_title);
                TextView audio_time = ViewFinder.find(convertView, R.id.infolist_item_time);
                ImageView audio_image = ViewFinder.find(convertView, R.id.infolist_item_image);
                RelativeLayout rl_audio_iv = ViewFinder.find(convertView, R.id.rl_iv_audio);
                ImageView audio_iv = ViewFinder.find(convertView, R.id.iv_audio);
                String reallyTime = infoBean.getAudioTime();
                TextView audio_longTime = ViewFinder.find(convertView, R.id.audio_longtime);
                // Starts with the bean's own duration text; the progress task or the paused branch
                // below overwrites it for the checked row.
                audio_longTime.setText(reallyTime);

                // The listener captures this row's position and the views from this inflation,
                // which playAudio and the timer then update.
                rl_audio_iv.setOnClickListener(v -> {
                    checkAndPlayAudioClick(audioUrl, position, audio_iv, audio_longTime, v);
                });

                // In this class, checked is set true only in the prepared callbacks, which run
                // after mediaPlayer exists; another screen's list may have released it since.
                // Because the row was just re-inflated, the running progress task would still
                // write into the old TextView. stopTimer must come
                // first, since startTimer does nothing while a task exists.
                if (infoBean.checked) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        audio_iv.setImageResource(R.drawable.audio_state_stop);
                        stopTimer();
                        startTimer(audio_longTime);
                    } else {
                        audio_iv.setImageResource(R.drawable.audio_state_initial);
                        // A paused row shows its frozen progress; for example, 65 s into a 200 s
                        // clip shows "01:05/03:20".
                        audio_longTime.setText(formatTime(currentPosition, duration));
                        stopTimer();
                    }
                } else {
                    // Rows that are not checked get the audio_state_playing image.
                    audio_iv.setImageResource(R.drawable.audio_state_playing);
                }
                audio_title.setText(titleContent);
                audio_time.setText(_time);
                loadImageSmall(audio_image, srcImg);
                break;

            // The header row reuses convertView without a holder and finds its two views on each
            // bind.
            case typeMore: //栏目更多
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.infolist_column_more, parent, false);
                }
                TextView moreText = convertView.findViewById(R.id.class_title);
                TextView more = convertView.findViewById(R.id.class_more);
                moreText.setText(infoBean.getResName());
                // The listener is replaced on every bind so a recycled header reports its current
                // bean.
                more.setOnClickListener(v -> {
                    onColumnMore(infoBean, v);
                });
                break;
        }
        return convertView;
    }

    /**
     * Checks for a network first, then for a non-empty URL, and shows a short toast instead of
     * playing if either check fails. The view argument is not used.
     */
    private void checkAndPlayAudio(String audioUrl, int position, ImageView audio_iv, TextView audio_longTime, View v) {
        if (NetworkUtil.isNetworkAvailable()) {
            if (!StringUtils.isEmpty(audioUrl)) {
                playAudio(audioUrl, position, audio_iv, audio_longTime);
            } else {
                ToastUtils.showShort("音频文件不存在");
            }
        } else {
            ToastUtils.showShort("当前网络不给力");
        }
    }

    private void onColumnMore(InfoBean infoBean, View v) {
        // isFastClick drops rapid repeat taps before the listener is called.
        if (ClickUtils.isFastClick()) return;
        moreListener.onMoreClick(infoBean.getResourceId());
    }

    /**
     * Returns the live list itself; a caller that changes it must call notifyDataSetChanged.
     */
    public List<InfoBean> getItems() {
        return items;
    }

    /**
     * Public entry point used by each audio row's click listener; it passes straight through to
     * the network and URL checks.
     */
    public void checkAndPlayAudioClick(String audioUrl, int position, ImageView audio_iv, TextView audio_longTime, View v) {
        checkAndPlayAudio(audioUrl, position, audio_iv, audio_longTime, v);
    }


    /**
     * Takes one of three paths. With no player, it creates one and prepares it asynchronously;
     * onAudioPrepared then starts playback and the timer on the tapped row's TextView. A repeat
     * tap on the current row while playState is non-zero toggles pause and resume. Any other tap
     * releases the old player and prepares a new one, whose callback redraws the list.
     */
    private void playAudio(String url, int possition, ImageView audioIv, TextView audio_longTime) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(activity, uri);
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> onAudioPrepared(audio_longTime, audioIv, possition));
            //监听播放是否出错
            mediaPlayer.setOnErrorListener((mp, what, extra) -> onAudioError());
        } else {
            // For example, tapping row 3 while it plays pauses it (state 2), and tapping row 3
            // again resumes it (state 1) and restarts the timer on that row's view.
            if (possition == playingPosition && playState != 0) {
                if (playState == 1) {
                    mediaPlayer.pause();
                    playState = 2;
                    audioIv.setImageResource(R.drawable.audio_state_initial);
                    stopTimer();
                } else {
                    mediaPlayer.start();
                    playState = 1;
                    audioIv.setImageResource(R.drawable.audio_state_stop);
                    startTimer(audio_longTime);
                }

            } else {
                // stop is only called while playing; the player is then released, and the timer
                // stops so it no longer writes to the old row.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                stopTimer();

                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(activity, uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mediaPlayer.prepareAsync();
                // This path starts no timer itself. onAudioPreparedAt redraws the list, and
                // getView restarts the timer on the checked row's newly inflated time view.
                mediaPlayer.setOnPreparedListener(mp -> onAudioPreparedAt(possition));

                mediaPlayer.setOnErrorListener((mp, what, extra) -> onAudioErrorAt());
            }
        }
        // Recorded on every path that gets this far, so the next tap is compared against this row.
        playingPosition = possition;
    }

    /**
     * Error handler for a player created on the replace path. It resets the player, clears every
     * checked flag, zeroes the position and redraws, with no toast. Returning false tells
     * MediaPlayer the error was not handled.
     */
    private boolean onAudioErrorAt() {
        mediaPlayer.reset();
        playState = 0;
        for (InfoBean item : items) {
            item.checked = false;
        }
        currentPosition = 0;
        notifyDataSetChanged();
        return false;
    }

    /**
     * Starts playback, stores the duration in seconds and marks only this row as checked, clearing
     * every other row. The size check skips the mark if the list has become shorter since the tap.
     * The redraw lets getView show the stop icon and start the timer for that row.
     */
    private void onAudioPreparedAt(int possition) {
        mediaPlayer.start();
        duration = mediaPlayer.getDuration() / 1000;
        playState = 1;
        for (InfoBean item : items) {
            item.checked = false;
        }
        if (possition < items.size()) {
            items.get(possition).checked = true;
        }
        currentPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Same reset as onAudioErrorAt, plus a toast saying playback failed.
     */
    private boolean onAudioError() {
        mediaPlayer.reset();
        playState = 0;
        for (InfoBean item : items) {
            item.checked = false;
        }
        currentPosition = 0;
        notifyDataSetChanged();
        ToastUtils.showShort("音频播放失败");
        return false;
    }

    /**
     * Used for the first player. It starts the timer directly on the TextView captured at click
     * time and sets the stop icon without redrawing. It does not clear other rows' checked flags.
     */
    private void onAudioPrepared(TextView audio_longTime, ImageView audioIv, int possition) {
        mediaPlayer.start();
        duration = mediaPlayer.getDuration() / 1000;
        playState = 1;
        currentPosition = 0;
        startTimer(audio_longTime);
        audioIv.setImageResource(R.drawable.audio_state_stop);
        if (possition < items.size()) {
            items.get(possition).checked = true;
        }
    }

    /**
     * The task runs on the Timer's own background thread, so each tick is posted to the UI thread
     * before any view is touched. A call while a task already exists changes nothing, even if it
     * names a different TextView.
     */
    public void startTimer(TextView audio_longTime) {
        if (progressTimer == null) {
            progressTimer = new Timer();
        }

        if (progressTask == null) {
            progressTask = new TimerTask() {

                private void updateProgress(TextView audio_longTime) {
                    if (mediaPlayer != null) {
                        currentPosition = mediaPlayer.getCurrentPosition() / 1000;
                    }
                    String time = formatTime(currentPosition, duration);
                    // Once the player stops on its own while in the playing state, playback counts
                    // as finished: all checked flags are cleared, the timer stops, the position
                    // returns to 0 and the list is redrawn.
                    if (mediaPlayer == null || mediaPlayer.isPlaying() || playState != 1) {
                        audio_longTime.setText(time);
                    } else {
                        for (InfoBean item : items) {
                            item.checked = false;
                        }
                        stopTimer();
                        currentPosition = 0;
                        playState = 0;
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void run() {
                    activity.runOnUiThread(() -> updateProgress(audio_longTime));
                }
            };
            // The first tick runs at once, then one runs every 1000 ms.
            progressTimer.schedule(progressTask, 0, 1000);
        }
    }

    /**
     * Builds "mm:ss/mm:ss" from two second counts, padding each part to two digits; for example,
     * 65 and 200 give "01:05/03:20". Minutes above 99 simply print with more digits. The
     * parameters shadow the fields of the same names.
     */
    private String formatTime(int currentPosition, int duration) {
        String csCurrentPositionStr = String.valueOf(currentPosition / 60);
        if (csCurrentPositionStr.length() == 1) {
            csCurrentPositionStr = "0" + csCurrentPositionStr;
        }

        String miaoCurrentPositionStr = String.valueOf(currentPosition % 60);
        if (miaoCurrentPositionStr.length() == 1) {
            miaoCurrentPositionStr = "0" + miaoCurrentPositionStr;
        }

        String csDurationStr = String.valueOf(duration / 60);
        if (csDurationStr.length() == 1) {
            csDurationStr = "0" + csDurationStr;
        }

        String miaoDurationStr = String.valueOf(duration % 60);
        if (miaoDurationStr.length() == 1) {
            miaoDurationStr = "0" + miaoDurationStr;
        }

        String time = csCurrentPositionStr + ":" + miaoCurrentPositionStr + "/" + csDurationStr + ":" + miaoDurationStr;
        return time;
    }

    /**
     * A cancelled Timer cannot schedule again, so both references are set to null so that the next
     * startTimer builds a new Timer and task.
     */
    private void stopTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    /**
     * Acts only while the player is playing. Setting playState to 2 makes the next tap on the same
     * row resume. Row icons are left unchanged.
     */
    public void pauseAudio() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playState = 2;
            stopTimer();
        }
    }

    /**
     * Releases the shared player once the screen whose list played it goes away, so it neither
     * plays on nor keeps this adapter and its activity.
     */
    public void releaseAudio() {
        // An adapter that has never played (playingPosition -1) leaves the shared player alone, so
        // closing an unrelated screen does not stop audio started elsewhere.
        if (mediaPlayer != null && playingPosition != -1) {
            stopTimer();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Each holder caches a row's child views, found once when its layout is inflated and then kept
     * in the view's tag.
     */
    private class TitleOnlyHolder {
        private TextView titleView = null;
    }

    private class TitleTimeHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView spareImage = null;
    }

    private class NoPicHolder {
        private TextView titleView = null;
        private TextView contentView = null;
        private TextView timeView = null;
        private ImageView imageView = null;
    }

    private class LeftPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView spareImage = null;
    }

    private class RightPicHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView spareImage = null;

    }

    private class ThreePicHolder {
        private TextView titleView = null;
        private ImageView imageView1 = null;
        private ImageView imageView2 = null;
        private ImageView imageView3 = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView spareImage = null;
    }

    private class BigPicHolder {
        private TextView titleView = null;
        private ImageView imageView = null;
    }

    private class LeftOneRightTwoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView bigImageView = null;
        private ImageView smallImageView1 = null;
        private ImageView smallImageView2 = null;
    }

    private class LeftTwoRightOneHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private ImageView smallImageView1 = null;
        private ImageView smallImageView2 = null;
        private ImageView bigImageView = null;
    }

    private class LeftPicCommentHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView spareImage = null;
    }

    private static class BigVideoHolder {
        private TextView titleView = null;
        private JZVideoPlayerStandard videoPlayer = null;
    }

    private static class LeftVideoHolder {
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView sourceView = null;
        private ImageView imageView = null;
        private ImageView spareImage = null;
    }

    /**
     * infoType "5", "6", "8" and "9" set a left icon and clear the text. "7" does the same,
     * choosing the street icon when poiType is "3" and the map icon otherwise. Any other type
     * clears the icon and shows the time. The icon must be cleared because a recycled view keeps
     * its earlier compound drawable.
     */
    private void bindTypeIcon(String infoType, String poiType, String _time, TextView textView) {
        if ("5".equals(infoType)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_link_icon, 0, 0, 0);
            textView.setText("");
        } else if ("6".equals(infoType)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_video_icon, 0, 0, 0);
            textView.setText("");
        } else if ("7".equals(infoType)) {
            if ("3".equals(poiType)) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsstreet_icon, 0, 0, 0);
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_lbsmap_icon, 0, 0, 0);
            }
            textView.setText("");
        } else if ("8".equals(infoType) || "9".equals(infoType)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.info_topic_icon, 0, 0, 0);
            textView.setText("");
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setText(_time);// 显示时间
        }
    }

    /**
     * Adds to the current list, which after setItems is the caller's own list, then redraws.
     */
    public void appendItems(List<InfoBean> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference and redraws; a null list would make getCount throw.
     */
    public void setItems(List<InfoBean> newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    /**
     * Used for full-width images. With save-flow on it shows only the big placeholder; otherwise
     * it loads the URL with that same image as placeholder and error image.
     */
    private void loadImageBig(ImageView imageView, String listImgUrl1) {
        if (!saveFlowEnabled) {
            new ImageLoaderHelper.ImageRequestBuilder().into(imageView).load(listImgUrl1).placeholder(R.drawable.general_default_imagebg2_1).error(R.drawable.general_default_imagebg2_1).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg2_1);
        }
    }

    /**
     * Same as loadImageBig but with the smaller placeholder image, used for thumbnails and
     * multi-image rows.
     */
    private void loadImageSmall(ImageView imageView, String listImgUri) {
        if (!saveFlowEnabled) {
            new ImageLoaderHelper.ImageRequestBuilder().into(imageView).load(listImgUri).placeholder(R.drawable.general_default_imagebg3_2).error(R.drawable.general_default_imagebg3_2).show();
        } else {
            imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        }
    }
}
