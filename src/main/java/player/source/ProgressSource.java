package player.source;

public interface ProgressSource
{

	int getPosition();

	int getDuration();

	boolean isPlaying();
}
