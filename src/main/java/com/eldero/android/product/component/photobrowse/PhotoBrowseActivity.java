/*
 * Shows photos full screen in a ViewPager in one of two modes chosen from the launch intent. In
 * the picture mode, startWithPics passes a URL list, title and text that are shown directly. In
 * the info mode, startWithInfo passes an InfoBean and the presenter is asked for collect state,
 * comment count and photo detail. initListeners builds the pager adapter and then reads the
 * intent, and initData uses both, so initListeners must run before initData. A tap on a photo
 * shows or hides the top and bottom bars. The bottom buttons open comments, save the current photo
 * after a storage permission check, share it, or toggle its collect state.
 */
package com.eldero.android.product.component.photobrowse;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentFactory;
import com.eldero.android.complat.utils.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.common.AppConfig;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.info.InfoBean;
import com.eldero.android.product.widget.TopToolBar;
import com.eldero.android.product.widget.zoom.ImageAttacher;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowseActivity extends BaseActivity<PhotoBrowsePresenter> implements PhotoBrowseView,View.OnClickListener {

    @BindView(R.id.top_toolbar)
    TopToolBar mTopToolBar;
    @BindView(R.id.picture_viewPager)
    ViewPager viewPager;
    @BindView(R.id.picture_bottom)
    RelativeLayout picbuttom;
    @BindView(R.id.comment_num_txt)
    TextView commentNumTxt;
    @BindView(R.id.picture_comment)
    Button picture_comment;
    @BindView(R.id.picture_down)
    Button picture_down;
    @BindView(R.id.picture_collect)
    Button picture_collect;
    @BindView(R.id.commentr1)
    RelativeLayout commentr1;
    @BindView(R.id.picture_share)
    Button picture_share;
    @BindView(R.id.picture_text)
    TextView picture_text;
    @BindView(R.id.picture_count)
    TextView picture_count;
    @BindView(R.id.picture_title)
    TextView picture_title;
    private PhotoPagerAdapter photoAdapter;
    /**
     * Only one of these is used. The picture bundle wins if both are present.
     */
    private Bundle picBundle,infoBundle;
    private ArrayList<String> picUrls;
    /**
     * Page to open first. In info mode it stays 0.
     */
    private int curPosition = 0;
    private InfoBean infoEntity;
    /**
     * Local copy of the collect state, set by showCollectState and flipped by the collect button.
     */
    private boolean collected;
    /**
     * Per-photo title and description data. It stays empty in picture mode, which keeps the page
     * listener from touching it there.
     */
    private List<PhotoEntity.PhotoItem> picList = new ArrayList<>();
    private PhotoEntity photoEntity = new PhotoEntity();
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    private String fromSource;

    /**
     * Packs the URLs, title, text and start index into a bundle under "PIC". A start index of 0
     * with five URLs shows "1/5" in the counter.
     */
    public static void startWithPics(Activity activity, ArrayList<String> pics, String title, String descr , int curPosition) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("PIC_IMGS", pics);
        bundle.putString("PIC_TITLE",title);
        bundle.putString("PIC_TTEXT",descr);
        bundle.putInt("CUR_POSITION", curPosition);
        intent.putExtra("PIC", bundle);
        intent.setClass(activity, PhotoBrowseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Packs the InfoBean under "PIC_INFO" and the source under "FROM". A "push" source adds
     * NEW_TASK and CLEAR_TOP, and onBackPressed then opens the home activity for that same source.
     */
    public static void startWithInfo(Context context, InfoBean info,String fromSource) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("INFO_ENTITY", info);
        intent.putExtra("PIC_INFO", bundle);
        intent.putExtra("FROM",fromSource);
        intent.setClass(context, PhotoBrowseActivity.class);
        if ("push".equals(fromSource)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Receives the storage permission result. When granted, it saves the URL of the page currently
     * shown. When refused, it shows a toast saying authorization was refused and the feature
     * cannot be used.
     */
    private void savePicture(Boolean granted) throws Exception {
        if (granted) {
            presenter.savePhoto(photoAdapter.getPhotoUrls().get(viewPager.getCurrentItem()));
        } else {
            ToastUtils.showShort("您已拒绝授权，将无法正常使用此功能！");
        }
    }

    private void initIntentData() {
        picBundle = getIntent().getBundleExtra("PIC");
        infoBundle = getIntent().getBundleExtra("PIC_INFO");
        fromSource = getIntent().getStringExtra("FROM");
        // Picture mode fills the counter, title and text at once, and hides the comment area,
        // collect and share buttons. Info mode only reads the entity here; the rest waits for
        // initData.
        if (picBundle != null) {
            picUrls = picBundle.getStringArrayList("PIC_IMGS");
            curPosition = picBundle.getInt("CUR_POSITION", 0);
            String pictitle = picBundle.getString("PIC_TITLE");
            String pictext = picBundle.getString("PIC_TTEXT");
            commentr1.setVisibility(View.GONE);
            picture_collect.setVisibility(View.GONE);
            picture_share.setVisibility(View.GONE);
            // Throws if the bundle carries no URL list, since size() is called on it.
            picture_count.setText((curPosition + 1) + "/" + picUrls.size());
            picture_title.setText(pictitle);
            picture_text.setText(pictext);
        } else if (infoBundle != null) {
            infoEntity = infoBundle.getParcelable("INFO_ENTITY");
        }
    }

    @Override
    public void showPhotos(PhotoEntity photoEntity, final ArrayList<String> photos) {
        photoAdapter.setPhotoUrls(photos);
        this.photoEntity = photoEntity;
        if (photoEntity != null && photoEntity.getPics().size() > 0) {
            picList = photoEntity.getPics();
            picture_count.setText((curPosition + 1) + "/" + picList.size());
            picture_title.setText(picList.get(curPosition).getThumb());
            picture_text.setText(picList.get(curPosition).getDesc());
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                picture_count.setText((position+1)+"/"+photos.size());
                if (picList != null && picList.size() > 0) {
                    picture_title.setText(picList.get(position).getThumb());
                    picture_text.setText(picList.get(position).getDesc());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initViews() {
        // The presenter is created here, before initData issues any requests through it.
        presenter = new PhotoBrowsePresenter();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_browser_activity;
    }

    @Override
    protected void initData() {
        // Picture mode shows the passed URLs locally and jumps to the start page. Info mode issues
        // three presenter calls keyed by the entity's title id and resource id, with a literal 1
        // for the comment count.
        if (picBundle != null){
            showPhotos(null,picUrls);
            viewPager.setCurrentItem(curPosition);
        }else if (infoBundle != null){
            presenter.checkCollected(infoEntity.getTitleId());
            presenter.loadCommentCount(infoEntity.getTitleId(), infoEntity.getResourceId(), 1);
            presenter.loadPhotoDetail(infoEntity.getResourceId(), infoEntity.getTitleId());
        }
    }

    @Override
    protected void initListeners() {
        // Black status bar to suit the full-screen viewer.
        StatusBarUtils.setStatusBarColor(this,Color.BLACK, false);
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());
        // The comment button's visibility follows AppConfig.enableSearch, and the share button's
        // follows enableShare.
        if(AppConfig.enableSearch){
            picture_comment.setVisibility(View.VISIBLE);
        }else{
            picture_comment.setVisibility(View.GONE);
        }
        if(AppConfig.enableShare){
            picture_share.setVisibility(View.VISIBLE);
        }else{
            picture_share.setVisibility(View.GONE);
        }
        picture_text.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The adapter must exist before showPhotos or savePicture run, since both read or write
        // its URL list.
        photoAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(photoAdapter);
        photoAdapter.setTapListener(new ImageAttacher.OnPhotoTapListener() {
            @Override
            public void onOutsidePhotoTap() { }

            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Each tap flips both bars together and plays the matching enter or exit
                // animation, so they stay in step.
                if (picbuttom.getVisibility() == View.GONE){
                    picbuttom.setVisibility(View.VISIBLE);
                    mTopToolBar.setVisibility(View.VISIBLE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.bootom_view_enter));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.top_view_enter));
                }else {
                    picbuttom.setVisibility(View.GONE);
                    mTopToolBar.setVisibility(View.GONE);
                    picbuttom.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.bootom_view_exit));
                    mTopToolBar.startAnimation(AnimationUtils.loadAnimation(PhotoBrowseActivity.this,R.anim.top_view_exit));
                }
            }
        });
        picture_comment.setOnClickListener(this);
        picture_down.setOnClickListener(this);
        picture_collect.setOnClickListener(this);
        picture_share.setOnClickListener(this);
        // Runs last so that picture mode's hiding of the share button overrides the enableShare
        // setting above.
        initIntentData();
    }

    @Override
    public void showCommentCount(String commentCount) {
        commentNumTxt.setText(commentCount);
        commentNumTxt.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableActions() {
        // All four action buttons are disabled together.
        picture_comment.setEnabled(false);
        picture_down.setEnabled(false);
        picture_collect.setEnabled(false);
        picture_share.setEnabled(false);
    }

    @Override
    public void showCollectState(boolean isCollected) {
        collected = isCollected;
        // Stores the state for the collect toggle and picks the pressed or normal drawable to
        // match.
        picture_collect.setBackgroundResource(isCollected ? R.drawable.photo_collectbtn_press : R.drawable.photo_collectbtn);
    }

    @Override
    public void onBackPressed() {
        // For a push launch, the home activity is opened by the class name held in AppConfig
        // before normal back handling finishes this screen.
        if("push".equals(fromSource)){
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this.getPackageName(), AppConfig.homeActivityClassName));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.picture_comment ://评论
                // Uses infoEntity, so it needs the info mode, and passes "1" as the last argument.
                CommentActivity.start(this,infoEntity.getTitleId(),infoEntity.getResourceId(),"1");
                break;
            case  R.id.picture_down ://下载
                // Requests write access to external storage. The subscription is bound to this
                // activity's lifecycle, and the granted flag goes to savePicture.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .compose(bindToLifecycle())
                        .subscribe(this::savePicture);
                break;
            case   R.id.picture_share :  //分享
                // Takes the metadata of the page currently shown. The share file path is the
                // public Pictures directory + "/share/" + title + ".png", e.g.
                // ".../share/Sunset.png". The share intent is started from the callback given to
                // presenter.sharePhoto.
                final PhotoEntity.PhotoItem photoItem = picList.get(viewPager.getCurrentItem());
                String fileName = FileUtils.getPublicDir(Environment.DIRECTORY_PICTURES) + "/share/";
                String fileNPath = fileName + photoItem.getTitle() + ".png";
                String shareUrl = photoItem.getUrl();
                presenter.sharePhoto(photoItem.getTitle(), shareUrl,
                        () -> startActivity(IntentFactory.createShareIntent(photoItem.getTitle(), "", shareUrl, fileNPath)));
                String downurl = photoEntity.getDownurl();
                if(downurl!=null){
                    if("".equals(downurl)){
                        return;
                    }
                }
                break;
            case  R.id.picture_collect : //收藏
                // The UI flips at once without waiting for the presenter. When already collected,
                // it calls addCollect with the title id, shows the normal icon and a cancel toast.
                // Otherwise it calls addCollectInfo with the whole entity, shows the pressed icon
                // and a success toast.
                if (collected) {
                    presenter.addCollect(infoEntity.getTitleId());
                    collected = false;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn);
                    ToastUtils.showShort(R.string.favorite_cancle);
                } else {
                    presenter.addCollectInfo(infoEntity);
                    collected = true;
                    picture_collect.setBackgroundResource(R.drawable.photo_collectbtn_press);
                    ToastUtils.showShort(R.string.favorite_success);
                }
                break;
        }
    }
}
