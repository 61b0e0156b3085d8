package player.render;

import android.content.Context;
import android.view.View;

import com.hunantv.media.widget.IVideoView;
import com.hunantv.media.widget.MgtvVideoView;
import com.telvario.lib_player.render.IRenderView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * MgtvVideoView实现的渲染控件
 *
 */
public final class MgtvRenderView implements IRenderView
{

	@NotNull
	public static final Factory Companion = new Factory();

	/**
	 * MgtvVideoView
	 */
	@NotNull
	public final MgtvVideoView videoView;
	@NotNull
	public final IVideoView.Configuration configuration;
	public final int viewType;
	@NotNull
	public final Context context;

	public int getViewType()
	{
		return this.viewType;
	}

	@NotNull
	@Override
	public View getView()
	{
		return this.getVideoView();
	}

	public void setLooping(boolean looping)
	{
	}

	public void setRenderListener(@Nullable RenderListener listener)
	{
	}

	public MgtvRenderView(@NotNull Context context, int viewType, @NotNull IVideoView.Configuration config)
	{
		super();
		this.context = context;
		this.viewType = viewType;
		this.configuration = config;
		this.videoView = new MgtvVideoView(this.context, this.configuration);
	}

	@NotNull
	public final MgtvVideoView getVideoView()
	{
		return this.videoView;
	}


	public static final class Factory
	{
		@NotNull
		public final MgtvRenderView create(@NotNull Context context, int viewType)
		{
			IVideoView.Configuration config = new IVideoView.Configuration();
			config.setLoopMode(false);
			config.setEnableTexture(true);
			config.setForceReuseTexture(true);
			if (viewType == 0)
			{
				config.setRenderViewType(1);
			}
			else
			{
				config.setRenderViewType(0);
			}
			return new MgtvRenderView(context, viewType, config);
		}


		public Factory()
		{
			super();
		}
	}
}
