/*
 * Lists the potion choices for the energy setting with the item ids of their doses. NONE passes no
 * arguments to the varargs constructor, so its array is empty rather than null.
 */
package app.gartavia.task;

import lombok.Getter;

// The run energy potions, each with the item ids of its four doses
@Getter
public enum EnergyRestoration {
    NONE(),
    STAMINA_POTION(12625, 12627, 12629, 12631),
    SUPER_ENERGY(3016, 3018, 3020, 3022),
    ENERGY_POTION(3008, 3010, 3012, 3014);

    private final int[] itemIds;

    EnergyRestoration(int... itemIds) {
        this.itemIds = itemIds;
    }
}
