// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.GoalSelector: goals by priority; each tick stops goals that
// cannot continue, starts usable goals whose flags are free (a lower number wins), and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) {
                e.running = false;
                e.goal.m_8041_();
            }
        }
        for (Entry e : goals) {
            if (e.running || !free(e) || !e.goal.m_8036_()) continue;
            for (Entry other : goals) {
                if (other.running && !Collections.disjoint(other.goal.m_7684_(), e.goal.m_7684_())) {
                    other.running = false;
                    other.goal.m_8041_();
                }
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) if (e.running) e.goal.m_8037_();
    }

    /** No running goal of the same or a better priority holds one of its flags. */
    private boolean free(Entry e) {
        for (Entry other : goals) {
            if (other.running && other.priority <= e.priority && !Collections.disjoint(other.goal.m_7684_(), e.goal.m_7684_())) return false;
        }
        return true;
    }
}
