// Stand-in for Minecraft's PlayerEntityRenderer; it notes whom it draws.
package net.minecraft;

public class class_1007 extends class_897<class_742> {
    public class_1007(class_5617.class_5618 ctx) { super(ctx); }

    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 consumers, int light) {
        class_310.method_1551().drawnPlayers.add(player.name);
    }

    @Override public class_2960 method_3931(class_742 player) { return null; }
}
