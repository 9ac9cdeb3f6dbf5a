/*
 * Builds the tools screen: initView binds the layout and gives each of its twelve entries a click
 * handler that starts one activity, and onResume shows or hides two entries from app configuration
 * and price data. Eleven handlers drop taps that ClickThrottle reports as rapid; the stronger-hide
 * entry uses DebouncedClickListener instead. The album, video, audio, file and note entries are
 * gated on HomeActivity.currentActivity, which must be non-null when they are tapped. Six entries
 * also report a click event through EventReporter.
 */
package app.ui.tools;

import android.content.Intent;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.audio.AudioAlbumsActivity;
import com.yq.privacyapp.ui.activity.camouflage.PwdManageActivity;
import com.yq.privacyapp.ui.activity.camouflage.SelectAppIconActivity;
import com.yq.privacyapp.ui.activity.enhance_hide.EnhanceHideActivity;
import com.yq.privacyapp.ui.activity.fastswitch.FastSwitchActivity;
import com.yq.privacyapp.ui.activity.file.FileAlbumsActivity;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.note.NoteListActivity;
import com.yq.privacyapp.ui.activity.overturn.OverTurnHideActivity;
import com.yq.privacyapp.ui.activity.permission.PermissionsActivity;
import com.yq.privacyapp.ui.activity.pic.PicAlbumsActivity;
import com.yq.privacyapp.ui.activity.video.VideoAlbumsActivity;
import com.yq.privacyapp.ui.activity.winhide.WinHideActivity;
import com.yqtech.common.base.BaseFragment;

import app.binding.PrivacySettingsBinding;
import app.clicks.DebouncedClickListener;
import util.AppConfig;
import app.tracking.EventReporter;
import app.ui.ClickThrottle;

public class ToolsFragment extends BaseFragment {

    /**
     * Assigned in initView; onResume dereferences it, so initView must have run before the
     * fragment resumes.
     */
    public PrivacySettingsBinding binding ;

    @Override
    public int getLayoutId() {
        // initView looks up R.id.csl_content inside this layout.
        return R.layout.fragment_tools;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The binding wraps the content view found in the inflated layout, giving typed access to
        // every entry used below.
        binding = PrivacySettingsBinding.bind(findViewById(R.id.csl_content));

        binding.tvPwset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickThrottle deems too quick returns here before anything starts.
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), PwdManageActivity.class);
                startActivity(intent);
                // Event names are passed as given; this handler uses the activity as context while
                // the other reporting handlers use the clicked view's context.
                EventReporter.trackClick(getActivity(),"gj-misz");
            }
        });
        binding.tvChangeAppicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), SelectAppIconActivity.class);
                // No click event is reported for this entry.
                startActivity(intent);
            }
        });

        //权限设置页面
        binding.tvPersetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), PermissionsActivity.class);
                startActivity(intent);
                EventReporter.trackClick(v.getContext(),"gj-qxsz");
            }
        });

        binding.tvWindowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), WinHideActivity.class);
                startActivity(intent);
                EventReporter.trackClick(v.getContext(),"gj-ckyc");
            }
        });

        binding.tvFastSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), FastSwitchActivity.class);
                startActivity(intent);
                EventReporter.trackClick(v.getContext(),"gj-sdqh");
            }
        });

        //翻转退出
        binding.tvFanzhuanexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = new Intent(getContext(), OverTurnHideActivity.class);
                startActivity(intent);
                EventReporter.trackClick(v.getContext(),"gj-fztc");
            }
        });

        binding.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = null ;
                // When isPayPfAllowed() is true the screen opens only if checkVip(true) also
                // returns true, otherwise intent stays null and the tap does nothing further; when
                // it is false the screen always opens.
                if(HomeActivity.currentActivity.isPayPfAllowed()){
                    if(HomeActivity.currentActivity.checkVip(true)){
                        intent = new Intent(getContext(), PicAlbumsActivity.class);
                    }
                }else{
                    intent = new Intent(getContext(), PicAlbumsActivity.class);
                }
                // Null here means the check above failed.
                if(intent!=null)
                    startActivity(intent);
            }
        });

        binding.tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = null ;
                // Same gating as the album entry, for the video screen.
                if(HomeActivity.currentActivity.isPayPfAllowed()){
                    if(HomeActivity.currentActivity.checkVip(true)){
                        intent = new Intent(getContext(), VideoAlbumsActivity.class);
                    }
                }else{
                    intent = new Intent(getContext(), VideoAlbumsActivity.class);
                }
                if(intent!=null)
                    startActivity(intent);
            }
        });

        binding.tvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = null ;
                // Same gating for the audio screen.
                if(HomeActivity.currentActivity.isPayPfAllowed()){
                    if(HomeActivity.currentActivity.checkVip(true)){
                        intent = new Intent(getContext(), AudioAlbumsActivity.class);
                    }
                }else{
                    intent = new Intent(getContext(), AudioAlbumsActivity.class);
                }
                if(intent!=null)
                    startActivity(intent);
            }
        });

        binding.tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = null ;
                // Same gating for the file screen.
                if(HomeActivity.currentActivity.isPayPfAllowed()){
                    if(HomeActivity.currentActivity.checkVip(true)){
                        intent = new Intent(getContext(), FileAlbumsActivity.class);
                    }
                }else{
                    intent = new Intent(getContext(), FileAlbumsActivity.class);
                }
                if(intent!=null)
                    startActivity(intent);

            }
        });

        binding.tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickThrottle.isRapidClick()) return ;

                Intent intent = null ;
                // Same gating for the note screen.
                if(HomeActivity.currentActivity.isPayPfAllowed()){
                    if(HomeActivity.currentActivity.checkVip(true)){
                        intent = new Intent(getContext(), NoteListActivity.class);
                    }
                }else{
                    intent = new Intent(getContext(), NoteListActivity.class);
                }
                if(intent!=null)
                    startActivity(intent);


            }
        });
        //强化隐藏
        binding.tvStrongerHide.setOnClickListener(new DebouncedClickListener() {
            // This entry relies on DebouncedClickListener rather than ClickThrottle to filter
            // repeated taps.
            @Override
            public void onDoClick(View v) {
                // Starts the screen with no VIP check and then reports a click event.
                Intent intent = new Intent(getContext(), EnhanceHideActivity.class);
                startActivity(intent);
                EventReporter.trackClick(getActivity(),"gj-zqyc");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the stronger-hide entry when any of five app keys is configured, when the price
        // data, its data object or iconAppUrl is null, or when iconAppSwitch is 0; each null check
        // comes before the dereference it guards, so short-circuiting avoids a
        // NullPointerException.
        if(AppConfig.appKeys.contains("jisuanqi")||
                AppConfig.appKeys.contains("fanyi")||
                AppConfig.appKeys.contains("shipin")||
                AppConfig.appKeys.contains("search")||
                AppConfig.appKeys.contains("browser")||
                HomeActivity.globalPriceWrap==null||HomeActivity.globalPriceWrap.getData()==null||HomeActivity.globalPriceWrap.getData().iconAppUrl==null||HomeActivity.globalPriceWrap.getData().iconAppSwitch==0){
            // Nothing here sets this entry back to visible, so once hidden it stays hidden for
            // this view; otherwise it keeps the visibility from the layout.
            binding.tvStrongerHide.setVisibility(View.GONE);
        }

        // Unlike the entry above, both branches set visibility, so each resume follows the current
        // data: a nonzero disguiseIconHide shows the icon-change entry, while missing data or 0
        // hides it.
        if(HomeActivity.globalPriceWrap!=null&&HomeActivity.globalPriceWrap.getData()!=null&&HomeActivity.globalPriceWrap.getData().disguiseIconHide!=0){
            binding.tvChangeAppicon.setVisibility(View.VISIBLE);
        }else{
            binding.tvChangeAppicon.setVisibility(View.GONE);
        }
    }
}
