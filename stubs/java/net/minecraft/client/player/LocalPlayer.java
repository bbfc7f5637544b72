// Stand-in for the game's local player: inventory, item use, statistics, system messages and connection.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;

public class LocalPlayer {
    public final ClientPacketListener connection = new ClientPacketListener();
    private final Inventory inventory = new Inventory();
    private final StatsCounter stats = new StatsCounter();
    private ItemStack useItem = ItemStack.EMPTY;
    private int ticksUsingItem;

    public Inventory getInventory() {
        return inventory;
    }

    public StatsCounter getStats() {
        return stats;
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString());
    }

    /**
     * This takes the stack itself, where the game's startUsingItem takes a hand and uses the stack
     * held in it.
     */
    public void startUsingItem(ItemStack stack) {
        useItem = stack;
        ticksUsingItem = 0;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        ticksUsingItem = 0;
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getTicksUsingItem() {
        return ticksUsingItem;
    }

    /**
     * An item in use is consumed, and use ends, once it has been used for its consume ticks.
     */
    public void tick() {
        if (isUsingItem()) {
            Consumable consumable = useItem.get(DataComponents.CONSUMABLE);
            ticksUsingItem++;
            if (consumable != null && ticksUsingItem >= consumable.consumeTicks()) {
                // Use only ends here: no stack shrinks and no food or effect applies, unlike the
                // game's player when it finishes using an item.
                stopUsingItem();
            }
        }
    }
}
