package player.state;

public class PlayerState
{
    public boolean active;
    public boolean muted;
    public int level;

    public PlayerState(boolean active, boolean muted, int level)
    {
        this.active = active;
        this.muted = muted;
        this.level = level;
    }

    public int getLevel()
    {
        return level;
    }

    public boolean isMuted()
    {
        return muted;
    }

    public boolean isActive()
    {
        return active;
    }
}
