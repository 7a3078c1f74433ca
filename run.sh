#!/usr/bin/env bash
# Starts the stand-in game server or the game in MicroEmulator (after `mvn -B verify`).
#   ./run.sh server     the stand-in game server on 127.0.0.1:19123
#   ./run.sh window     the game in MicroEmulator's window, from its JAD
#   ./run.sh headless   the same without a display
set -eu
cd "$(dirname "$0")"
[ -s target/run-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/run-cp.txt
cp="target/game-stubs.jar:$(cat target/run-cp.txt)"
case "${1:-}" in
  server) exec java -cp "$cp" server.GameServer ;;
  window) exec java -cp "$cp" org.microemu.app.Main "file:$PWD/target/game.jad" ;;
  headless) exec java -Djava.awt.headless=true -cp "$cp" org.microemu.app.Headless --rms memory "file:$PWD/target/game.jad" ;;
  *) echo "usage: $0 server|window|headless" >&2; exit 2 ;;
esac
