/*
 * Reports blocks the local player breaks: the block at the position is captured before
 * destruction, and it is passed to RpgChecklistClient.markBlockBroken only when destruction
 * returns true.
 */
package dev.ben.rpgbiomes.mixin;

import dev.ben.rpgbiomes.RpgChecklistClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin {
	/**
	 * Carries the captured block from the HEAD injection to the RETURN injection of the same call.
	 */
	@Unique
	private Block rpgchecklist$destroyedBlock;

	// The block has to be read before destruction, since the position holds a different state afterwards.
	@Inject(method = "destroyBlock", at = @At("HEAD"))
	private void rpgchecklist$captureBlock(BlockPos blockPos, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
		Minecraft minecraft = Minecraft.getInstance();
		// With no level loaded this stays null, which suppresses reporting.
		this.rpgchecklist$destroyedBlock = minecraft.level == null ? null : minecraft.level.getBlockState(blockPos).getBlock();
	}

	@Inject(method = "destroyBlock", at = @At("RETURN"))
	private void rpgchecklist$rememberBlock(BlockPos blockPos, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
		// A false return means the block was not destroyed, so nothing is counted.
		if (callbackInfoReturnable.getReturnValue() && this.rpgchecklist$destroyedBlock != null) {
			RpgChecklistClient.markBlockBroken(this.rpgchecklist$destroyedBlock);
		}

		// Cleared on every return so a stale block cannot leak into a later call.
		this.rpgchecklist$destroyedBlock = null;
	}
}
