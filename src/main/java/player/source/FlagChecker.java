package player.source;

public interface FlagChecker
{

	boolean isSet(int flag);
}
