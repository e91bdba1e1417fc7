/*
 * Feeds a list of InfoBean items to one vLayout DelegateAdapter section. For each item it picks
 * one of fourteen view types from the item's list type, inflates a layout for that type, and wraps
 * it in a matching holder that fills title, source, time and images. Image loading is shared by
 * the holders and is replaced by placeholder drawables when the save-flow preference, read at
 * construction, is on. Voice rows share one MediaPlayer: playAudio creates or swaps it, a prepared
 * callback marks the playing item checked, and a one-second Timer refreshes the progress text
 * until playback ends, after which every checked flag is cleared and the list redrawn. Row taps
 * are reported through OnItemClickListener.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.image.ImageLoaderHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.NetworkUtil;
import com.eldero.android.complat.utils.PrefsHelper;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.util.CenteredImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * vLayout资讯适配器
 */
public class InfoListNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

  /** 仅有文字 */
  private final int TYPE_ONLY_TITLE = 0;
  /** 带有创建时间 */
  private final int TYPE_TIME = 1;
  /** 带有摘要 */
  private final int TYPE_SUBTEXT = 2;
  /** 左侧一张图 */
  private final int TYPE_ONE_PIC = 3;
  /** 右侧一张图 */
  private final int TYPE_RIGHT_PIC = 4;
  /** 三张图 */
  private final int TYPE_THREE_PIC = 5;
  /** 大图 */
  private final int TYPE_BIG_PIC = 6;
  /** 一大两小 */
  private final int TYPE_LEFT_ONE_RIGHT_TWO = 7;
  /** 左二右一 */
  private final int TYPE_LEFT_TWO_RIGHT_ONE = 8;
  /** 左侧一张图（Alt） */
  private final int TYPE_ONE_PIC_ALT = 9;
  /** 视频大图 */
  private final int TYPE_BIG_VIDEO = 10;
  /** 视频小图 */
  private final int TYPE_LEFT_VIDEO = 11;
  /** 带有标签 */
  private final int TYPE_TAG = 12;
  /** 语音 */
  private final int TYPE_VOICE = 13;
  /** 语音播放状态，初始 */
  private static final int INITIAL = 0;
  /** 语音播放状态，播放中 */
  private static final int PLAYING = 1;
  /** 语音播放状态，暂停 */
  private static final int PAUSED = 2;

  /**
   * Read once in the constructor. When true, loadImage and loadThumbnail set only a placeholder
   * drawable and fetch nothing; a later change to the preference affects only adapters created
   * afterwards.
   */
  private boolean saveFlow;

  /**
   * Length of the current clip in whole seconds, set in the prepared callback; formatTime shows it
   * as the total after the slash.
   */
  private int audioDuration;
  /**
   * One of INITIAL, PLAYING or PAUSED. playAudio reads it to decide whether a tap on the current
   * row pauses, resumes or is ignored.
   */
  private int playState;
  /**
   * Elapsed playback in whole seconds. Each timer tick refreshes it, and it is reset to 0 when a
   * clip starts, fails or finishes.
   */
  private int playPosition;
  /**
   * progressTimer and progressTask are both null whenever no progress updates run.
   * startProgressTimer creates each only if it is null, and stopProgressTimer cancels and nulls
   * both, so a start after a stop builds fresh ones.
   */
  private Timer progressTimer;
  private TimerTask progressTask;

  /**
   * Serves as the context for drawables and the media data source, and as the thread hop for timer
   * ticks via runOnUiThread.
   */
  private Activity activity;
  /**
   * Returned from onCreateLayoutHelper so the DelegateAdapter lays out this section with it.
   */
  protected LayoutHelper layoutHelper;
  /**
   * While null, row taps are ignored.
   */
  protected OnItemClickListener onItemClickListener = null;

  /**
   * Backing list for every position. setItems replaces this reference, so addItems afterwards
   * appends into the list the caller passed in.
   */
  protected List<InfoBean> items = new ArrayList<InfoBean>();

  public InfoListNewAdapter(LayoutHelper layoutHelper, Activity activity) {
    this.layoutHelper = layoutHelper;
    this.activity = activity;
    this.playState = INITIAL;
    this.playPosition = 0;
    // Missing preference counts as false, so images load by default.
    saveFlow = PrefsHelper.getInstance().getBoolean("issetting_saveflowopen", false);
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return layoutHelper;
  }

  /**
   * Maps a view type to its holder. OnePicHolder serves types 3, 4 and 9; OneAndTwoPicHolder
   * serves 7 and 8; unknown types fall back to OnlyTitleHolder. This mapping must stay in step
   * with getLayoutIdForType, because each holder requires its ids to exist in the inflated layout.
   */
  public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    if (viewType == TYPE_ONLY_TITLE) {
      viewHolder = new OnlyTitleHolder(view);
    } else if (viewType == TYPE_TIME) {
      viewHolder = new TimeHolder(view);
    } else if (viewType == TYPE_SUBTEXT) {
      viewHolder = new SubtextHolder(view);
    } else if (viewType == TYPE_ONE_PIC || viewType == TYPE_RIGHT_PIC || viewType == TYPE_ONE_PIC_ALT) {
      viewHolder = new OnePicHolder(view);
    } else if (viewType == TYPE_THREE_PIC) {
      viewHolder = new ThreePicHolder(view);
    } else if (viewType == TYPE_BIG_PIC) {
      viewHolder = new BigPicHolder(view);
    } else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO || viewType == TYPE_LEFT_TWO_RIGHT_ONE) {
      viewHolder = new OneAndTwoPicHolder(view);
    } else if (viewType == TYPE_BIG_VIDEO) {
      viewHolder = new BigVideoHolder(view);
    } else if (viewType == TYPE_LEFT_VIDEO) {
      viewHolder = new LeftVideoHolder(view);
    } else if (viewType == TYPE_TAG) {
      viewHolder = new TagHolder(view);
    } else if (viewType == TYPE_VOICE) {
      viewHolder = new VoiceHolder(view);
    } else {
      viewHolder = new OnlyTitleHolder(view);
    }
    return viewHolder;
  }

  public interface OnItemClickListener {
    public void onItemClick(InfoBean item, int position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The layout is chosen from the type first and the holder is built on it second; a holder
    // whose ids are missing from that layout throws during construction.
    int layoutId = getLayoutIdForType(viewType);
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    return createViewHolder(view, viewType);
  }

  public List<InfoBean> getItems() {
    return items;
  }

  /**
   * Types that share a holder can still get different layouts. TYPE_RIGHT_PIC inflates the
   * right-picture layout but reuses OnePicHolder, so both picture layouts need the same four ids.
   * TYPE_VOICE gets the audio variant of the left-picture layout.
   */
  public int getLayoutIdForType(int viewType) {
    int layoutId = 0;
    if (viewType == TYPE_ONLY_TITLE) {
      layoutId = R.layout.infolist_item_onlytitle;
    } else if (viewType == TYPE_TIME) {
      layoutId = R.layout.infolist_item_titletime;
    } else if (viewType == TYPE_SUBTEXT) {
      layoutId = R.layout.infolist_item_nopic;
    } else if (viewType == TYPE_ONE_PIC || viewType == TYPE_ONE_PIC_ALT) {
      layoutId = R.layout.infolist_item_leftpic;
    } else if (viewType == TYPE_RIGHT_PIC) {
      layoutId = R.layout.infolist_item_rightpic;
    } else if (viewType == TYPE_THREE_PIC) {
      layoutId = R.layout.infolist_item_threepic;
    } else if (viewType == TYPE_BIG_PIC) {
      layoutId = R.layout.infolist_item_bigpic;
    } else if (viewType == TYPE_LEFT_ONE_RIGHT_TWO) {
      layoutId = R.layout.infolist_item_leftonerighttwo;
    } else if (viewType == TYPE_LEFT_TWO_RIGHT_ONE) {
      layoutId = R.layout.infolist_item_lefttworightone;
    }  else if (viewType == TYPE_BIG_VIDEO) {
      layoutId = R.layout.infolist_item_bigvideo;
    } else if (viewType == TYPE_LEFT_VIDEO) {
      layoutId = R.layout.infolist_item_leftvideo;
    } else if (viewType == TYPE_TAG) {
      layoutId = R.layout.infolist_item_tag;
    } else if (viewType == TYPE_VOICE) {
      layoutId = R.layout.infolist_item_leftpic_audio;
    } else {
      layoutId = R.layout.infolist_item_onlytitle;
    }
    return layoutId;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  /**
   * Appends the given items and redraws every row.
   */
  public void addItems(List<InfoBean> items) {
    this.items.addAll(items);
    this.notifyDataSetChanged();
  }

  /**
   * Keeps the caller's list object itself rather than a copy, then redraws every row.
   */
  public void setItems(List<InfoBean> items) {
    this.items = items;
    this.notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  /**
   * Maps the item's list type string to a view type, with the literal on the left so a null list
   * type falls to the last branch. For example, list type "4" with imageUrl "" gives TYPE_TIME, so
   * no empty picture slot is shown, while a non-empty URL gives TYPE_ONE_PIC. Null or unknown list
   * types become TYPE_ONLY_TITLE.
   */
  @Override
  public int getItemViewType(int position) {
    InfoBean item = items.get(position);
    String imageUrl = item.getImageUrl();
    String listType = item.getListType();
    if ("1".equals(listType)) {
      return TYPE_ONLY_TITLE;
    } else if ("2".equals(listType)) {
      return TYPE_TIME;
    } else if ("3".equals(listType)) {
      return TYPE_SUBTEXT;
    } else if ("4".equals(listType)) {
      if (imageUrl == null || "".equals(imageUrl)) {
        return TYPE_TIME;
      }
      return TYPE_ONE_PIC;
    } else if ("5".equals(listType)) {
      if (imageUrl == null || "".equals(imageUrl)) {
        return TYPE_TIME;
      }
      return TYPE_RIGHT_PIC;
    } else if ("6".equals(listType)) {
      return TYPE_THREE_PIC;
    } else if ("7".equals(listType)) {
      return TYPE_BIG_PIC;
    } else if ("8".equals(listType)) {
      return TYPE_LEFT_ONE_RIGHT_TWO;
    } else if ("9".equals(listType)) {
      return TYPE_LEFT_TWO_RIGHT_ONE;
    } else if ("10".equals(listType)) { // 评论
      return TYPE_ONE_PIC_ALT;
    } else if ("11".equals(listType)) { // 视频大图
      return TYPE_BIG_VIDEO;
    } else if ("12".equals(listType)) { // 视频小图
      return TYPE_LEFT_VIDEO;
    } else if ("13".equals(listType)) { // 标签
      return TYPE_TAG;
    } else if ("14".equals(listType)) { // 语音
      return TYPE_VOICE;
    } else {
      return TYPE_ONLY_TITLE;
    }
  }

  /**
   * Dispatches on the holder's class, not on the view type. OnePicHolder therefore reads the list
   * type again itself to tell the comment variant apart from the plain one.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof OnlyTitleHolder) {
      ((OnlyTitleHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof TimeHolder) {
      ((TimeHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof SubtextHolder) {
      ((SubtextHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof OnePicHolder) {
      ((OnePicHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof ThreePicHolder) {
      ((ThreePicHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof BigPicHolder) {
      ((BigPicHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof OneAndTwoPicHolder) {
      ((OneAndTwoPicHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof BigVideoHolder) {
      ((BigVideoHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof LeftVideoHolder) {
      ((LeftVideoHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof TagHolder) {
      ((TagHolder) holder).bindItem(items.get(position), position);
    } else if (holder instanceof VoiceHolder) {
      ((VoiceHolder) holder).bindItem(items.get(position), position);
    }

    // A new listener is set on every bind. It reports the position captured at bind time, not one
    // read again at click time.
    holder.itemView.setOnClickListener(
        (v) -> {
          // Ignores taps when the list is empty.
          if (onItemClickListener != null && items.size() > 0) {
            onItemClickListener.onItemClick(items.get(position), position);
          }
        });
  }

  /** 视频大图 */
  class BigVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_video)
    JZVideoPlayerStandard mVideo;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;

    public BigVideoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Title text is set without an icon, unlike the holders that call setTitleWithIcon.
     */
    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());

      // The source line is hidden when empty and shown otherwise; the text is set in both cases.
      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());
      // The time string is parsed as a long and formatted by TimeUtils. When the string is empty,
      // timeTv is not touched and keeps the text it already had.
      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
      String imageUrl = item.getImageUrl();
      String bigImageUrl = "";
      // Only the first comma-separated URL is used, and every "_middle" in it becomes "_big":
      // "a_middle.jpg,b.jpg" becomes "a_big.jpg". An empty URL stays "".
      if (!StringUtils.isEmpty(imageUrl)) {
        String tempUrl = imageUrl;
        if (imageUrl.contains(",")) {
          tempUrl = imageUrl.split(",")[0];
        }
        bigImageUrl = tempUrl.replaceAll("_middle", "_big");
      }
      // The player height is half of the screen width minus 24dp. For example, a 1080 px screen at
      // density 3 gives (1080 − 72) / 2 = 504 px.
      mVideo.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(24f)) / 2;
      JZVideoPlayer.FULLSCREEN_ORIENTATION = 6;
      // Points the player at the item's video URL with an empty title. The thumbnail is then
      // cropped to fill its frame and loaded like a big picture.
      mVideo.setUp(item.getUrl(), 1, "");
      mVideo.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      loadImage(mVideo.thumbImageView, bigImageUrl);
    }
  }

  /** 视频小图 */
  class LeftVideoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;

    public LeftVideoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());
      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
      // Takes the first comma-separated URL, or "" when the URL is empty.
      String imageUrl = item.getImageUrl();
      if (!StringUtils.isEmpty(imageUrl)) {
        if (imageUrl.contains(",")) {
          imageUrl = imageUrl.split(",")[0];
        }
      } else {
        imageUrl = "";
      }
      loadThumbnail(mImageView, imageUrl);
    }
  }

  /** 标签 */
  class TagHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;
    @BindView(R.id.item_tag)
    TextView tagTv;

    public TagHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());

      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
      // The tag is shown only when its name is non-empty. Its colour must then be a string
      // Color.parseColor accepts, such as "#RRGGBB".
      String color = item.getTagColor();
      String name = item.getTagName();
      if (name != null && !name.equals("")) {
        tagTv.setVisibility(View.VISIBLE);
        tagTv.setText(name);
        tagTv.setTextColor(Color.parseColor(color));
      } else {
        tagTv.setVisibility(View.GONE);
      }
      String imageUrl = item.getImageUrl();
      if (!StringUtils.isEmpty(imageUrl)) {
        if (imageUrl.contains(",")) {
          imageUrl = imageUrl.split(",")[0];
        }
      } else {
        imageUrl = "";
      }
      loadThumbnail(mImageView, imageUrl);
    }
  }

  /** 语音 */
  class VoiceHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;
    @BindView(R.id.rl_iv_audio)
    RelativeLayout rl_iv_audio;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.audio_longtime)
    TextView longtime;

    public VoiceHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the row and wires the play tap. The icon and the progress text then follow the shared
     * player state, keyed by the item's checked flag.
     */
    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());

      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }

      String imageUrl = item.getImageUrl();
      if (!StringUtils.isEmpty(imageUrl)) {
        if (imageUrl.contains(",")) {
          imageUrl = imageUrl.split(",")[0];
        }
      } else {
        imageUrl = "";
      }
      loadThumbnail(mImageView, imageUrl);

      // Starts with the item's own audio length text; the checked branch below may replace it with
      // position/duration.
      longtime.setText(item.getAudioTime());


      // Plays only when the network is available and the audio URL is non-empty. Otherwise it
      // shows a short toast saying the audio file does not exist, or that the network is poor.
      rl_iv_audio.setOnClickListener(v -> {
        if (NetworkUtil.isNetworkAvailable()) {
          if (!StringUtils.isEmpty(item.getAudioUrl())) {
            playAudio(item.getAudioUrl(), position, iv_audio, longtime);
          } else {
            ToastUtils.showShort("音频文件不存在");
          }
        } else {
          ToastUtils.showShort("当前网络不给力");
        }
      });

      // The checked row is the one whose clip was last prepared. While the player runs, the stop
      // icon shows and the timer is restarted on this row's longtime view, so progress follows the
      // view after recycling. When the player is not running, the row shows the frozen
      // position/duration and the timer is stopped.
      if (item.checked) {
        if (mediaPlayer.isPlaying()) {
          iv_audio.setImageResource(R.drawable.audio_state_stop);
          stopProgressTimer();
          startProgressTimer(longtime);
        } else {
          iv_audio.setImageResource(R.drawable.audio_state_initial);
          longtime.setText(formatTime(playPosition, audioDuration));
          stopProgressTimer();
        }
      } else {
        iv_audio.setImageResource(R.drawable.audio_state_playing);
      }
    }
  }

  /** 播放音频 */
  private MediaPlayer mediaPlayer;
  /**
   * Position of the row that owns the player, or −1 after an error. playAudio compares the tapped
   * position with it.
   */
  private int playingPosition = -1;

  /**
   * Toggles or switches audio for the tapped row. With no player yet, it builds one and prepares
   * it asynchronously. A second tap on the same row pauses or resumes. A tap on a different row
   * releases the old player and prepares a new one for the new URL.
   */
  private void playAudio(String src, int position, ImageView iv_bg, TextView longtime) {
    Uri parse = Uri.parse(src);
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      try {
        mediaPlayer.setDataSource(activity, parse);
      } catch (IOException e) {
        e.printStackTrace();
      }
      mediaPlayer.prepareAsync();
      // Runs once preparation finishes. It starts playback, starts the timer on the tapped row's
      // view, and marks that item checked.
      mediaPlayer.setOnPreparedListener(mp -> {
        mediaPlayer.start();
        // getDuration is in milliseconds and the division truncates, so a 95400 ms clip counts as
        // 95 s.
        audioDuration = mediaPlayer.getDuration() / 1000;
        playState = PLAYING;
        playPosition = 0;
        startProgressTimer(longtime);
        iv_bg.setImageResource(R.drawable.audio_state_stop);
        // Guards items.get in case the list has become shorter than the tapped position by the
        // time preparation ends.
        if (position < items.size()) {
          items.get(position).checked = true;
        }
      });
      // On an error the player is reset to idle, every checked flag is cleared, and
      // playingPosition becomes −1. The next tap on any row then takes the new-player branch, and
      // the redraw returns all voice rows to their unchecked icon.
      mediaPlayer.setOnErrorListener((mp, what, extra) -> {
        mediaPlayer.reset();
        playState = INITIAL;
        for (InfoBean item : items) {
          item.checked = false;
        }
        playPosition = 0;
        playingPosition = -1;
        notifyDataSetChanged();
        ToastUtils.showShort("音频播放失败");
        return false;
      });
    } else {
      // Same row: PLAYING pauses and PAUSED resumes. INITIAL, which holds while the player is
      // still preparing, ignores the tap.
      if (position == playingPosition) {
        if (playState == PLAYING) {
          mediaPlayer.pause();
          playState = PAUSED;
          iv_bg.setImageResource(R.drawable.audio_state_initial);
          stopProgressTimer();
        } else if (playState == PAUSED) {
          mediaPlayer.start();
          playState = PLAYING;
          iv_bg.setImageResource(R.drawable.audio_state_stop);
          startProgressTimer(longtime);
        }
      } else {
        // The old player is stopped only when it is playing, and is always released with its timer
        // stopped.
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
        }
        mediaPlayer.release();
        stopProgressTimer();
        // A released MediaPlayer cannot be reused, so a new one is built. playState INITIAL makes
        // further taps on this row do nothing until the prepared callback sets PLAYING.
        mediaPlayer = new MediaPlayer();
        playState = INITIAL;
        try {
          mediaPlayer.setDataSource(activity, parse);
        } catch (IOException e) {
          e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
        // Unlike the first player's callback, this one neither sets the icon nor starts the timer.
        // It moves the checked flag to the new row and redraws; the rebound checked row then sees
        // isPlaying and starts the timer on its own longtime view.
        mediaPlayer.setOnPreparedListener(mp -> {
          mediaPlayer.start();
          audioDuration = mediaPlayer.getDuration() / 1000;
          playState = PLAYING;
          for (InfoBean item : items) {
            item.checked = false;
          }
          if (position < items.size()) {
            items.get(position).checked = true;
          }
          playPosition = 0;
          notifyDataSetChanged();
        });
        // Performs the same reset as the first player's error handler, but without the toast.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
          mediaPlayer.reset();
          playState = INITIAL;
          for (InfoBean item : items) {
            item.checked = false;
          }
          playPosition = 0;
          playingPosition = -1;
          notifyDataSetChanged();
          return false;
        });
      }
    }
    // Set on every path right after the tap, before preparation ends. A second tap on the same row
    // during preparation therefore lands in the same-row branch and is ignored while playState is
    // INITIAL.
    playingPosition = position;
  }

  /**
   * Ticks once a second, and each tick hops to the UI thread to refresh the given view.
   */
  public void startProgressTimer(TextView longTime) {
    if (progressTimer == null) {
      progressTimer = new Timer();
    }
    // While a task exists, this returns without touching it, so updates keep going to the view
    // from the first call. VoiceHolder stops the timer first in order to move updates to a freshly
    // bound view.
    if (progressTask == null) {
      progressTask = new TimerTask() {
        private void updateTime(TextView view) {
          if (mediaPlayer != null) {
            // Converts the current position from milliseconds to whole seconds.
            playPosition = mediaPlayer.getCurrentPosition() / 1000;
          }

          // For example, 215 s into a 300 s clip gives "03:35/05:00".
          String time = formatTime(playPosition, audioDuration);
          // A position at or past the duration, once the player has stopped playing, counts as
          // finished. It unchecks all rows, stops the timer and redraws.
          if (playPosition < audioDuration || (mediaPlayer != null && mediaPlayer.isPlaying())) {
            view.setText(time);
          } else {
            for (InfoBean item : items) {
              item.checked = false;
            }
            stopProgressTimer();
            playPosition = 0;
            notifyDataSetChanged();
          }
        }
        @Override
        public void run() {
          // TimerTask runs on the Timer's own thread, so the update is posted to the UI thread,
          // where TextView changes and adapter notifications must run.
          activity.runOnUiThread(() -> updateTime(longTime));
        }
      };
      // First tick at once, then every 1000 ms.
      progressTimer.schedule(progressTask, 0, 1000);
    }
  }

  /**
   * Formats position and duration as mm:ss/mm:ss. Minutes and seconds are padded to two digits,
   * but minutes above 99 keep all their digits: 6005 s gives "100:05".
   */
  private String formatTime(int playPosition, int audioDuration) {
    String playMinutes = String.valueOf(playPosition / 60);
    playMinutes = playMinutes.length() == 1 ? "0" + playMinutes : playMinutes;
    String playSeconds = String.valueOf(playPosition % 60);
    playSeconds = playSeconds.length() == 1 ? "0" + playSeconds : playSeconds;

    String durationMinutes = String.valueOf(audioDuration / 60);
    durationMinutes = durationMinutes.length() == 1 ? "0" + durationMinutes : durationMinutes;
    String durationSeconds = String.valueOf(audioDuration % 60);
    durationSeconds = durationSeconds.length() == 1 ? "0" + durationSeconds : durationSeconds;
    return playMinutes + ":" + playSeconds + "/" + durationMinutes + ":" + durationSeconds;
  }

  /**
   * A cancelled Timer cannot schedule again, so both references are nulled and the next start
   * builds new ones. Calling this when nothing runs does nothing.
   */
  private void stopProgressTimer() {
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
   * Pauses only while playing and leaves the checked flags as they are. On the next bind, the
   * checked row shows the paused state because isPlaying is false.
   */
  public void pauseAudio() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      playState = PAUSED;
      stopProgressTimer();
    }
  }

  /** 仅有文字 */
  class OnlyTitleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;

    public OnlyTitleHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());
    }
  }

  /** 带有图标 */
  class TimeHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;

    public TimeHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Gets a type icon before the title through setTitleWithIcon; source and time follow the same
     * rules as the other holders.
     */
    public void bindItem(InfoBean item, int position) {
      setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());
      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
    }
  }

  /** 带有摘要 */
  class SubtextHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_content)
    TextView contentTv;

    public SubtextHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(InfoBean item, int position) {
      String title = item.getTitleText();
      // A title longer than 25 UTF-16 units is cut to its first 25 plus "…". A 30-character title
      // thus shows 26 characters before the icon prefix is added.
      if (title.length() > 25) {
        title = title.subSequence(0, 25) + "…";
      }
      contentTv.setText(item.getTitleSubText());
      setTitleWithIcon(item.getInfoType(), item.getPoiType(), title, titleTv);
      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
    }
  }

  /** 左侧一张图 */
  class OnePicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    public OnePicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());

      // The comment variant, list type "10", puts the comment count where the time goes: 12 gives
      // "12评", and 0 gives an empty string.
      if  ("10".equals(item.getListType())) {
        timeTv.setText(
            item.getCommentCount() > 0 ? (item.getCommentCount() + "评") : "");
      } else {
        if (!StringUtils.isEmpty(item.getTime())) {
          timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
        }
      }

      // Only the first comma-separated URL is used; an empty URL becomes "".
      String imageUrl = item.getImageUrl();
      if (!StringUtils.isEmpty(imageUrl)) {
        if (imageUrl.contains(",")) {
          imageUrl = imageUrl.split(",")[0];
        }
      } else {
        imageUrl = "";
      }
      loadThumbnail(mImageView, imageUrl);
    }
  }

  /** 三张小图 */
  class ThreePicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.imageView3)
    ImageView mImageView3;

    public ThreePicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());

      // Each image width is a third of the screen width minus 44dp, and its height is two thirds
      // of that width. On a 1080 px screen at density 3: (1080 − 132) / 3 = 316 px wide, 316 × 2 /
      // 3 = 210 px high.
      int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(44f)) / 3; // 屏幕调整
      int imageHeight = width * 2 / 3;
      // A width of -1 is MATCH_PARENT. One params object is shared by all three images, so they
      // get the same height.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, imageHeight);
      mImageView1.setLayoutParams(params);
      mImageView2.setLayoutParams(params);
      mImageView3.setLayoutParams(params);

      String oldImageUrl = item.getImageUrl();
      String imageUrl1 = oldImageUrl;
      String imageUrl2 = "";
      String imageUrl3 = "";
      // With no comma, the whole string goes to the first image. "a,b" fills two slots and leaves
      // the third "". "a,b,c,d" fills three and ignores "d". "a," splits to a single element, so
      // the first slot becomes "".
      if (!StringUtils.isEmpty(oldImageUrl)) {
        if (oldImageUrl.contains(",")) {
          String[] tempUrl = oldImageUrl.split(",");
          if (tempUrl.length == 2) {
            imageUrl1 = tempUrl[0];
            imageUrl2 = tempUrl[1];
          } else if (tempUrl.length > 2) {
            imageUrl1 = tempUrl[0];
            imageUrl2 = tempUrl[1];
            imageUrl3 = tempUrl[2];
          } else {
            imageUrl1 = "";
          }
        }
      }
      loadThumbnail(mImageView1, imageUrl1);
      loadThumbnail(mImageView2, imageUrl2);
      loadThumbnail(mImageView3, imageUrl3);
    }
  }

  /** 一张大图 */
  class BigPicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_image)
    ImageView mImageView;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;

    public BigPicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      titleTv.setText(item.getTitleText());

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());
      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }
      String imageUrl = item.getImageUrl();
      String bigImageUrl = "";
      if (!StringUtils.isEmpty(imageUrl)) {
        String tempUrl = imageUrl;
        if (imageUrl.contains(",")) {
          tempUrl = imageUrl.split(",")[0];
        }
        bigImageUrl = tempUrl.replaceAll("_middle", "_big");
      }
      // Height is half the screen width, e.g. 540 px on a 1080 px wide screen.
      mImageView.getLayoutParams().height = ScreenUtils.getScreenWidth() / 2;
      loadImage(mImageView, bigImageUrl);
    }
  }

  /** 一大两小图 */
  class OneAndTwoPicHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.infolist_item_title)
    TextView titleTv;
    @BindView(R.id.infolist_item_time)
    TextView timeTv;
    @BindView(R.id.infolist_item_source)
    TextView sourceTv;
    @BindView(R.id.bigimage)
    ImageView bigImageView;
    @BindView(R.id.small1)
    ImageView smallOneIv;
    @BindView(R.id.small2)
    ImageView smallTwoIv;

    public OneAndTwoPicHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bindItem(InfoBean item, int position) {
      setTitleWithIcon(item.getInfoType(), item.getPoiType(), item.getTitleText(), titleTv);

      if (!StringUtils.isEmpty(item.getTime())) {
        timeTv.setText(TimeUtils.formatDate(Long.parseLong(item.getTime())));
      }

      if (StringUtils.isEmpty(item.getSource())) {
        sourceTv.setVisibility(View.GONE);
      } else {
        sourceTv.setVisibility(View.VISIBLE);
      }
      sourceTv.setText(item.getSource());

      // On a 1080 px screen at density 3: bigWidth = (1080 − 102) × 2 / 3 = 652, bigHeight = 434,
      // smallWidth = 326, smallHeight = (434 − 30) / 2 = 202. The two small images plus the 10dp
      // gap match the big image's height.
      int bigWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34f)) * 2 / 3; // 图片宽度为内容区域2/3
      int bigHeight = bigWidth * 2 / 3; // 大图高度为大图宽度的2/3
      int smallWidth = bigWidth / 2; // 小图宽度为大图为1/2
      int smallHeight = (bigHeight - DensityUtils.dp2px(10f)) / 2; // 小图高度为大图高度/2

      LinearLayout.LayoutParams bigImageParams = new LinearLayout.LayoutParams(bigWidth, bigHeight);
      LinearLayout.LayoutParams smallImageParams = new LinearLayout.LayoutParams(smallWidth, smallHeight);

      bigImageView.setLayoutParams(bigImageParams);
      smallOneIv.setLayoutParams(smallImageParams);
      smallTwoIv.setLayoutParams(smallImageParams);

      String oldImageUrl = item.getImageUrl();
      String imageUrl1 = oldImageUrl;
      String imageUrl2 = "";
      String imageUrl3 = "";
      if (!StringUtils.isEmpty(oldImageUrl)) {
        if (oldImageUrl.contains(",")) {
          String[] tempUrl = oldImageUrl.split(",");
          if (tempUrl.length == 2) {
            imageUrl1 = tempUrl[0];
            imageUrl2 = tempUrl[1];
          } else if (tempUrl.length > 2) {
            imageUrl1 = tempUrl[0];
            imageUrl2 = tempUrl[1];
            imageUrl3 = tempUrl[2];
          } else {
            imageUrl1 = "";
          }
        }
      }
      // The image URLs are split exactly as in ThreePicHolder.
      loadThumbnail(bigImageView, imageUrl1);
      loadThumbnail(smallOneIv, imageUrl2);
      loadThumbnail(smallTwoIv, imageUrl3);
    }
  }

  /**
   * Info types 5 to 9 get an icon in front of the title, and within type 7, poiType "3" picks a
   * different icon. Other info types show the plain title.
   */
  private void setTitleWithIcon(String infoType, String poiType, String title, TextView titleTextView) {
    // The two leading spaces give the icon span a character to cover at index 0. Without an icon,
    // the plain title is set instead, so the spaces never appear.
    SpannableString strTitle = new SpannableString("  " + title);
    Drawable drawable = null;
    if ("5".equals(infoType)) {
      drawable = ContextCompat.getDrawable(activity, R.drawable.info_link_icon);
    } else if ("6".equals(infoType)) {
      drawable = ContextCompat.getDrawable(activity, R.drawable.info_video_icon);// 视频
    } else if ("7".equals(infoType)) {
      if ("3".equals(poiType)) {
        drawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsstreet_icon);// 街景
      } else {
        drawable = ContextCompat.getDrawable(activity, R.drawable.info_lbsmap_icon);// lbs
      }
    } else if ("8".equals(infoType) || "9".equals(infoType)) {
      drawable = ContextCompat.getDrawable(activity, R.drawable.info_topic_icon);// 专题
    }
    if (drawable != null) {
      // The drawable's bounds must be set before it is used in a span, because a span draws the
      // drawable within its bounds.
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      strTitle.setSpan(
          new CenteredImageSpan(drawable, -100),
          0,
          1,
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      titleTextView.setText(strTitle);
    } else {
      titleTextView.setText(title);
    }
  }

  /**
   * Used for big pictures and the video thumbnail. The same drawable serves as placeholder, as
   * error image, and as the only image when save-flow is on.
   */
  private void loadImage(ImageView mImageView, String imageUrl) {
    if (!saveFlow) {
      ImageLoaderHelper.ImageRequestBuilder builder = new ImageLoaderHelper.ImageRequestBuilder();
      builder
          .into(mImageView)
          .load(imageUrl)
          .withDefaults()
          .placeholder(R.drawable.general_default_imagebg2_1)
          .error(R.drawable.general_default_imagebg2_1)
          .show();
    } else {
      mImageView.setImageResource(R.drawable.general_default_imagebg2_1);
    }
  }

  /**
   * Same as loadImage but with the smaller placeholder drawable. Used for every list thumbnail,
   * including the three-picture and big-plus-two-small slots.
   */
  private void loadThumbnail(ImageView mImageView, String imageUrl) {
    if (!saveFlow) {
      ImageLoaderHelper.ImageRequestBuilder builder = new ImageLoaderHelper.ImageRequestBuilder();
      builder
          .into(mImageView)
          .load(imageUrl)
          .withDefaults()
          .placeholder(R.drawable.general_default_imagebg3_2)
          .error(R.drawable.general_default_imagebg3_2)
          .show();
    } else {
      mImageView.setImageResource(R.drawable.general_default_imagebg3_2);
    }
  }
}
